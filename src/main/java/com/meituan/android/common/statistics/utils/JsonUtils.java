/*
 * Converts recursively in both directions. toMap and toList walk a parsed JSON tree into HashMap
 * and ArrayList values through fromJsonValue. toJson walks maps and lists back into JSONObject and
 * JSONArray through toJsonValue. Nesting is followed to any depth by mutual recursion between the
 * public converters and their private helpers.
 */
package com.meituan.android.common.statistics.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Conversions between org.json values and plain maps and lists.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Nested objects and arrays become maps and lists; JSONObject.NULL becomes null. A null object
     * gives null.
     */
    public static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt does not throw for a key that exists; each value passes through fromJsonValue,
            // which recurses into nested objects and arrays.
            map.put(key, fromJsonValue(json.opt(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) {
        if (array == null) {
            return null;
        }
        // Sized to the array; elements keep their order, and JSON null entries become null
        // elements.
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJsonValue(array.opt(i)));
        }
        return list;
    }

    /**
     * A null map gives null; null values are kept as JSONObject.NULL.
     */
    public static JSONObject toJson(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Entries with a null key are dropped.
            if (entry.getKey() == null) {
                continue;
            }
            try {
                // put rejects, for instance, a NaN or infinite double; that entry is left out and
                // the rest are still written.
                json.put(entry.getKey(), toJsonValue(entry.getValue()));
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    public static String toJsonString(Map<String, ?> map) {
        JSONObject json = toJson(map);
        // A null map becomes "" rather than "{}" or "null".
        return json == null ? "" : json.toString();
    }

    private static Object fromJsonValue(Object value) {
        // Compared by identity, because JSONObject.NULL is a single shared sentinel.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            // Nested maps recurse through toJson, so a map inside a list inside a map is converted
            // at every level.
            return toJson((Map<String, ?>) value);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Strings, numbers, booleans and other objects pass through unchanged, for JSONObject to
        // store or reject.
        return value;
    }
}
