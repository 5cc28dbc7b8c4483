/*
 * Holds one cached location record: a key, a location string, an address string and a time in
 * seconds. It is built either from a JSONObject or from explicit values. Each constructor first
 * passes its arguments and its own numeric id to PatchProxy.isSupport. If that returns true, it
 * hands them to accessDispatch and returns without setting any field.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

@Keep
public class WMCacheLocationUtil {
    /**
     * Shared by all instances and passed to every PatchProxy check in the constructors.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;

    public String wmAddress;

    public String wmLocation;

    public long timeSecond;

    public WMCacheLocationUtil(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 10393502)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 10393502);
            return;
        }
        // Fields are read in this order inside one try. If "wmLocation" is absent, getString
        // throws, so key keeps its value while wmLocation, wmAddress and timeSecond stay null,
        // null and 0. A null jsonObject leaves every field at its default.
        try {
            this.key = jsonObject.getString("key");
            this.wmLocation = jsonObject.getString("wmLocation");
            this.wmAddress = jsonObject.getString("wmAddress");
            this.timeSecond = jsonObject.getLong("timeSecond");
        } catch (Exception e) {
        }
    }

    public WMCacheLocationUtil(String key, String wmLocation, String wmAddress, long timeSecond) {
        if (PatchProxy.isSupport(new Object[]{key, wmLocation, wmAddress, new Long(timeSecond)}, this, changeQuickRedirect, 6324932)) {
            PatchProxy.accessDispatch(new Object[]{key, wmLocation, wmAddress, new Long(timeSecond)}, this, changeQuickRedirect, 6324932);
            return;
        }
        this.key = key;
        this.wmLocation = wmLocation;
        this.wmAddress = wmAddress;
        this.timeSecond = timeSecond;
    }

    /**
     * This form sets only the location and the address, so key stays null and timeSecond stays 0.
     */
    public WMCacheLocationUtil(String wmLocation, String wmAddress) {
        if (PatchProxy.isSupport(new Object[]{wmLocation, wmAddress}, this, changeQuickRedirect, 15236899)) {
            PatchProxy.accessDispatch(new Object[]{wmLocation, wmAddress}, this, changeQuickRedirect, 15236899);
            return;
        }
        this.wmLocation = wmLocation;
        this.wmAddress = wmAddress;
    }

    public String getWmAddress() {
        return this.wmAddress;
    }

    public String getWmLocation() {
        return this.wmLocation;
    }
}
