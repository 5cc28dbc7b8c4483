/*
 * Reads location values from a typed preferences store named "waimai_location_common_sp", keyed by
 * LocationSPKeys. Each getter gives PatchProxy the first chance to answer and otherwise returns
 * the stored value or its default.
 */
package com.sankuai.waimai.foundation.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TypedPreferences;

public class LocationPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by both getters and created once when the class loads.
     */
    public static TypedPreferences<LocationSPKeys> sp = new TypedPreferences<>("waimai_location_common_sp");

    public static String getPoiLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1316364)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1316364);
        }
        // The empty default is what LegacyLocationUtils.getCachedLocation treats as no cached
        // location.
        return sp.getString(LocationSPKeys.POI_LOCATION, "");
    }

    public static int getRealLocationAccuracy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3101340)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3101340)).intValue();
        }
        // A missing accuracy reads as 0.
        return sp.getInt(LocationSPKeys.REAL_LOCATION_ACCURACY, 0);
    }
}
