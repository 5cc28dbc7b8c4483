// Stand-in for the MachPro engine's conversion helpers (com.sankuai.waimai.machpro.util; the callers name the class
// Selectable): script values to Java values and MachMap/MachArray to and from org.json.
package com.sankuai.waimai.machpro.util;

import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class Selectable {

    /** value as text; defValue for null. */
    public static String optString(Object value, String defValue) {
        return value == null ? defValue : String.valueOf(value);
    }

    public static String getString(Object value, String defValue) {
        return optString(value, defValue);
    }

    /** true for Boolean true, a non-zero number or the text "true"/"1". */
    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /** value as a whole number; 0 when it is none. */
    public static int getInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static MachMap fromJSONObject(JSONObject json) {
        MachMap map = new MachMap();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.opt(key)));
        }
        return map;
    }

    public static MachArray fromJSONArray(JSONArray json) {
        MachArray array = new MachArray();
        if (json == null) {
            return array;
        }
        for (int i = 0; i < json.length(); i++) {
            array.add(fromJson(json.opt(i)));
        }
        return array;
    }

    public static JSONObject toJSONObject(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), toJson(entry.getValue()));
            } catch (JSONException e) {
                // a NaN or infinite number is left out
            }
        }
        return json;
    }

    public static JSONArray toJSONArray(Iterable<Object> list) {
        JSONArray json = new JSONArray();
        if (list == null) {
            return json;
        }
        for (Object value : list) {
            json.put(toJson(value));
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJson(Object value) {
        if (value instanceof Map) {
            return toJSONObject((Map<String, Object>) value);
        }
        if (value instanceof Iterable) {
            return toJSONArray((Iterable<Object>) value);
        }
        return value == null ? JSONObject.NULL : value;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return fromJSONObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return fromJSONArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
