/*
 * Exposes key-value storage to script code. Each JSMethod reads a MachMap holding "channel", "key"
 * and, for writes, "value", opens the CIPStorageCenter for that channel through the application
 * context, and reads, writes or removes one entry. Scalars go through setValue and come back
 * untyped through getValue, so getBool, getNumber and getString return whatever was stored under
 * the key. Arrays and dictionaries are stored as JSON text and parsed back on read, so they pair
 * only with setArray and setDictionary. Every method first offers the call to PatchProxy and
 * returns the dispatched result when it accepts.
 */
package com.sankuai.waimai.platform.machpro.module;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.module.MPModule;
import com.sankuai.waimai.machpro.util.Selectable;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class WMStorageModule extends MPModule {
    /**
     * Shared by all instances. Every method passes it to PatchProxy.isSupport along with its
     * arguments and its own number, and runs its own body only when that check fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands the MPContext to MPModule first; the redirect check runs afterwards, so dispatched
     * code can only add to construction.
     */
    public WMStorageModule(MPContext mpContext) {
        super(mpContext);
        Object[] objArr = {mpContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4469679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4469679);
        }
    }

    /**
     * Returns the raw stored object for the map's channel and key. It returns null when the map is
     * null, when reading its fields throws, when the channel yields no map of entries, or when no
     * entry matches.
     */
    private Object getValue(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13153005)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13153005);
        } else if (machMap == null) {
            return null;
        }
        String channel;
        String key;
        try {
            // A failure while reading either field ends the lookup with null before storage is
            // touched.
            channel = Selectable.optString(machMap.get("channel"), "");
            key = Selectable.optString(machMap.get("key"), "");
        } catch (Exception unused) {
            return null;
        }
        Map all = CIPStorageCenter.instance(AppContextProvider.getContext(), channel, 1).getAll();
        if (all == null) {
            return null;
        }
        // Look the key up among all entries stored in the channel
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            // Null entries are skipped, so a missing record does not throw during the search.
            if (entry != null && TextUtils.equals((CharSequence) entry.getKey(), key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Writes a scalar by testing the value's runtime type in turn (Integer, Double, Boolean, then
     * String) and returning the matching typed setter's result. For example, an Integer 3 goes to
     * setInteger, while a Double 3.5 goes to setDouble. A null value, or any other type such as
     * Long, writes nothing and returns false.
     */
    private boolean setValue(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9351260)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9351260)).booleanValue();
        } else if (machMap == null) {
            return false;
        }
        String channel;
        String key;
        Object obj;
        try {
            channel = Selectable.optString(machMap.get("channel"), "");
            key = Selectable.optString(machMap.get("key"), "");
            obj = machMap.get("value");
        } catch (Exception unused) {
            return false;
        }
        CIPStorageCenter instance = CIPStorageCenter.instance(AppContextProvider.getContext(), channel, 1);
        if (obj instanceof Integer) {
            return instance.setInteger(key, ((Integer) obj).intValue());
        }
        if (obj instanceof Double) {
            return instance.setDouble(key, ((Double) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return instance.setBoolean(key, ((Boolean) obj).booleanValue());
        }
        if (obj instanceof String) {
            return instance.setString(key, (String) obj);
        }
        return false;
    }

    /**
     * Reads the text written by setArray and parses it as a JSON array. A missing key, a
     * non-string value or text that does not parse yields null, because the parse error is
     * swallowed.
     */
    @JSMethod(methodName = "getArray")
    public MachArray getArray(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16353546)) {
            return (MachArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16353546);
        }
        Object value = getValue(machMap);
        if (value instanceof String) {
            try {
                return Selectable.fromJSONArray(new JSONArray((String) value));
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @JSMethod(methodName = "getBool")
    public Object getBool(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same lookup as getNumber and getString. No type check is made, so a string stored under
        // the key is returned as it is.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6513573) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6513573) : getValue(machMap);
    }

    /**
     * Counterpart of setDictionary. The stored text must parse as a JSON object; otherwise null is
     * returned.
     */
    @JSMethod(methodName = "getDictionary")
    public MachMap getDictionary(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13993773)) {
            return (MachMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13993773);
        }
        Object value = getValue(machMap);
        if (value instanceof String) {
            try {
                return Selectable.fromJSONObject(new JSONObject((String) value));
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @JSMethod(methodName = "getNumber")
    public Object getNumber(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns whatever getValue finds for the key, without converting it to a number.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4886114) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4886114) : getValue(machMap);
    }

    /**
     * Returns the raw stored object, so an entry written by setArray or setDictionary comes back
     * as its JSON text.
     */
    @JSMethod(methodName = "getString")
    public Object getString(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6790018) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6790018) : getValue(machMap);
    }

    /**
     * Deletes the key from the channel's storage. A null map, or an error while reading its
     * fields, leaves storage untouched and reports nothing to the caller.
     */
    @JSMethod(methodName = "remove")
    public void remove(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13951920)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13951920);
        } else if (machMap != null) {
            String channel;
            String key;
            try {
                channel = Selectable.optString(machMap.get("channel"), "");
                key = Selectable.optString(machMap.get("key"), "");
            } catch (Exception unused) {
                return;
            }
            CIPStorageCenter.instance(AppContextProvider.getContext(), channel, 1).remove(key);
        }
    }

    /**
     * Serialises the MachArray with toString and stores that text with setString, so that getArray
     * can parse it back.
     */
    @JSMethod(methodName = "setArray")
    public boolean setArray(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14308602)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14308602)).booleanValue();
        } else if (machMap == null) {
            return false;
        }
        String channel;
        String key;
        String value;
        try {
            channel = Selectable.optString(machMap.get("channel"), "");
            key = Selectable.optString(machMap.get("key"), "");
            // A value that is not a MachArray still overwrites the key, with an empty string that
            // getArray later fails to parse and returns as null.
            value = machMap.get("value") instanceof MachArray ? ((MachArray) machMap.get("value")).toString() : "";
        } catch (Exception unused) {
            return false;
        }
        return CIPStorageCenter.instance(AppContextProvider.getContext(), channel, 1).setString(key, value);
    }

    /**
     * Delegates to setValue, so a Boolean is stored with setBoolean. An Integer, Double or String
     * passed here is also stored, under its own type.
     */
    @JSMethod(methodName = "setBool")
    public boolean setBool(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16346578) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16346578)).booleanValue() : setValue(machMap);
    }

    /**
     * Converts the MachMap to a JSONObject through Selectable and stores its text, which is the
     * form getDictionary parses.
     */
    @JSMethod(methodName = "setDictionary")
    public boolean setDictionary(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9678810)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9678810)).booleanValue();
        } else if (machMap == null) {
            return false;
        }
        String channel;
        String key;
        String value;
        try {
            channel = Selectable.optString(machMap.get("channel"), "");
            key = Selectable.optString(machMap.get("key"), "");
            // As in setArray, a value that is not a MachMap is saved as an empty string instead of
            // being rejected.
            value = machMap.get("value") instanceof MachMap ? Selectable.toJSONObject((MachMap) machMap.get("value")).toString() : "";
        } catch (Exception unused) {
            return false;
        }
        return CIPStorageCenter.instance(AppContextProvider.getContext(), channel, 1).setString(key, value);
    }

    /**
     * Delegates to setValue. Only Integer and Double values become number writes; other values are
     * stored under their own type or refused.
     */
    @JSMethod(methodName = "setNumber")
    public boolean setNumber(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11200165) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11200165)).booleanValue() : setValue(machMap);
    }

    /**
     * Delegates to setValue, so a String value becomes a setString call and the result reports
     * whether storage accepted it.
     */
    @JSMethod(methodName = "setString")
    public boolean setString(MachMap machMap) {
        Object[] objArr = {machMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9178136) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9178136)).booleanValue() : setValue(machMap);
    }
}
