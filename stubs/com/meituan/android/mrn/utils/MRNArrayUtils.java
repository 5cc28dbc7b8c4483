// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): conversions between JSON, Bundles and
// React Native's readable arrays and maps.
package com.meituan.android.mrn.utils;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MRNArrayUtils {
    private static final Gson GSON = new Gson();

    /** Parses JSON; null for null, empty or bad text. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The bundle as a JSON object (nested bundles, arrays and collections converted too). */
    public static JSONObject fromBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            try {
                json.put(key, toJsonValue(bundle.get(key)));
            } catch (JSONException e) {
                // Non-finite numbers cannot be JSON; such entries are left out.
            }
        }
        return json;
    }

    public static JSONObject convertBundle(Bundle bundle) {
        return fromBundle(bundle);
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJsonValue(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Boolean || value instanceof Number || value instanceof String) {
            return value;
        }
        return String.valueOf(value);
    }

    /** A plain list copy of the array (null for null). */
    public static List<Object> readableArrayToList(ReadableArray array) {
        return array == null ? null : new ArrayList<>(array.toArrayList());
    }

    public static List<Object> toList(ReadableArray array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(array.toArrayList());
    }

    /** A plain map copy of the map (null for null). */
    public static Map<String, Object> readableMapToMap(ReadableMap map) {
        return map == null ? null : map.toHashMap();
    }
}
