/*
 * Wraps the SharedPreferences obtained from MapContext's "STORAGE_PREFERENCES" service in a lazily
 * created, process-wide singleton. Getters read SDK settings and identity keys, each with a fixed
 * fallback when the key is absent. Setters write the map key, map type and platform through
 * apply(). All callers share the one preferences object, so a value set here is seen by every
 * later getter.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;

public class MapPreferences {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes the fully constructed instance visible to other threads once the
     * double-checked lock in getInstance publishes it.
     */
    public static volatile MapPreferences instance;

    public SharedPreferences preferences;

    public MapPreferences() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1562949)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1562949);
            return;
        }
        // The cast requires the service registered under this name to be a SharedPreferences, or a
        // ClassCastException is thrown; if the lookup returns null, later getters and setters fail
        // with NullPointerException.
        preferences = (SharedPreferences) MapContext.getService("STORAGE_PREFERENCES");
    }

    public static MapPreferences getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7406010)) {
            return (MapPreferences) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7406010);
        }
        // The outer check avoids locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (MapPreferences.class) {
                if (instance == null) {
                    instance = new MapPreferences();
                }
            }
        }
        return instance;
    }

    public int getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14419967)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14419967);
        }
        // Returns 0 when no app id has been stored.
        return preferences.getInt("appId", 0);
    }

    public String getIdentityDeviceKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 181958)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 181958);
        }
        // The fallback is built before the lookup, so getDeviceId runs on every call even when a
        // key is stored; with none stored, the result is "uuid:" followed by MapContext's uuid.
        return preferences.getString("identity_device_key", "uuid:" + getDeviceId());
    }

    public String getIdentityUserKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8716772)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8716772);
        }
        return preferences.getString("identity_user_key", "meituan:-1");
    }

    public String getMapKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5818049)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5818049);
        }
        return preferences.getString("map_key", "");
    }

    public String getSig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11766841)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11766841);
        }
        // Fallbacks differ per key: an empty string for map_key but null for sig, so callers of
        // getSig must handle null.
        return preferences.getString("sig", null);
    }

    @Deprecated
    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5087006)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5087006);
        }
        return MapContext.getUuid();
    }

    public void setMapKey(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 15446155)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 15446155);
            return;
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getMapKey sees the new value.
        preferences.edit().putString("map_key", value).apply();
    }

    public void setMapType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 1434864)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 1434864);
            return;
        }
        preferences.edit().putInt("map_type", type).apply();
    }

    public void setPlatform(int platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, 6667515)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, 6667515);
            return;
        }
        preferences.edit().putInt("platform", platform).apply();
    }

}
