/*
 * Parses JSON text into Gson trees and reads values out of either Gson (JsonObject/JsonArray) or
 * org.json (JSONObject/JSONArray) structures by a slash-separated path. getValue walks the path
 * one segment at a time, recursing into each child. The typed getters (getBoolean, getJsonObject,
 * getString) call getValue and then coerce the raw value it returns. Every public method first
 * offers the call to PatchProxy and returns the dispatched result when isSupport is true. Parse
 * and lookup failures are caught and reported as null or as the caller's default.
 */
package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = new Gson();
    public static final Object lock = new Object();

    /**
     * Returns null for null or empty text, and also when the text does not parse or its top-level
     * value is not an array, because getAsJsonArray throws then and the catch turns that into
     * null.
     */
    public static JsonArray parseJsonArray(String json) {
        Object[] params = {json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 14515870)) {
            return (JsonArray) PatchProxy.accessDispatch(params, null, redirect, 14515870);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same contract as parseJsonArray, but requires a top-level object, so text such as "[1,2]"
     * yields null.
     */
    public static JsonObject parseJsonObject(String json) {
        Object[] params = {json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 10556507)) {
            return (JsonObject) PatchProxy.accessDispatch(params, null, redirect, 10556507);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: for path "data/items/0/name" the first call uses key "data" and passes on
     * "items/0/name", and the recursion continues. An absent object key gives null. An array
     * segment is parsed as an integer index, so a non-numeric or out-of-range segment throws and
     * is caught as null. A source of any other type yields null.
     */
    public static Object getValue(Object source, String path) {
        String key;
        Object child;
        int index;
        Object[] params = {source, path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 6950763)) {
            return PatchProxy.accessDispatch(params, null, redirect, 6950763);
        }
        if (source == null || path == null) {
            return null;
        }
        // '/' separates the first key from the remaining path
        int indexOf = path.indexOf(47);
        if (indexOf < 0) {
            key = path;
            path = null;
        } else {
            String head = path.substring(0, indexOf);
            path = path.substring(indexOf + 1);
            key = head;
        }
        try {
            if (source instanceof JSONObject) {
                if (!((JSONObject) source).has(key)) {
                    return null;
                }
                child = ((JSONObject) source).get(key);
            } else if (source instanceof JsonObject) {
                if (!((JsonObject) source).has(key)) {
                    return null;
                }
                child = ((JsonObject) source).get(key);
            } else if (source instanceof JSONArray) {
                index = Integer.parseInt(key);
                child = ((JSONArray) source).get(index);
            } else if (!(source instanceof JsonArray)) {
                child = null;
            } else {
                index = Integer.parseInt(key);
                child = ((JsonArray) source).get(index);
            }
            // Recursion ends when the path is used up or a step yields null. A JsonNull child is
            // not null, so with path left it recurses and lands in the "other type" branch, which
            // returns null.
            return (child == null || path == null) ? child : getValue(child, path);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Coercion rules: a Boolean is returned as is. The strings "true" and "false" match in any
     * case; otherwise "0" and "" are false and any other text, such as "no", is true. A number is
     * true unless intValue is 0, so 0.5 truncates to 0 and gives false. A JsonPrimitive goes
     * through getAsBoolean. A missing value or any other type gives defaultValue.
     */
    public static boolean getBoolean(Object source, String path, boolean defaultValue) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch parameter array.
        Object[] params = {source, path, new Byte(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 8272554)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 8272554)).booleanValue();
        }
        Object value = getValue(source, path);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof String) {
            String text = (String) value;
            if ("true".equalsIgnoreCase(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text)) {
                return false;
            }
            return ("0".equalsIgnoreCase(text) || text.length() == 0) ? false : true;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        } else {
            if (!(value instanceof JsonPrimitive)) {
                return defaultValue;
            }
            try {
                return ((JsonPrimitive) value).getAsBoolean();
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Only a Gson JsonObject is returned; an org.json JSONObject at the same path gives null.
     */
    public static JsonObject getJsonObject(Object source, String path) {
        Object[] params = {source, path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 2558914)) {
            return (JsonObject) PatchProxy.accessDispatch(params, null, redirect, 2558914);
        }
        Object value = getValue(source, path);
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        return null;
    }

    /**
     * Strings are returned directly, Gson primitives go through getAsString, and JsonNull gives
     * null. Any other value, such as an object or array, becomes text via String.valueOf, so
     * org.json's JSONObject.NULL comes back as the string "null".
     */
    public static String getString(Object source, String path) {
        Object[] params = {source, path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 309363)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, 309363);
        }
        Object value = getValue(source, path);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof JsonPrimitive) {
            return ((JsonPrimitive) value).getAsString();
        }
        return value instanceof JsonNull ? null : String.valueOf(value);
    }
}
