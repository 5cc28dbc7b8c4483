/*
 * Wraps a map type received as the string "map_type", defaulting to "-2", and checks whether it
 * names a type in the 0 to 3 range.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地图类型
 */
@Keep
public class MTMapSDKType {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    @SerializedName("map_type")
    public String mapType;

    /**
     * 默认地图类型 -2
     */
    public MTMapSDKType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8983601)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8983601);
        } else {
            mapType = "-2";
        }
    }

    public boolean vaildMapType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8649832)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8649832)).booleanValue();
        }
        if (TextUtils.isEmpty(mapType)) {
            return false;
        }
        // Only a base-10 integer from 0 through 3 passes: "2" is valid, "-2" (the default) and "4"
        // are not, and text such as "a" throws inside parseInt, which is caught so the method
        // returns false.
        try {
            int mapTypeVal = Integer.parseInt(mapType);
            return mapTypeVal >= 0 && mapTypeVal <= 3;
        } catch (Exception e) {
        }
        return false;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }
}
