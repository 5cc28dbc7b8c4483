/*
 * Finds an element in a Gson JsonObject by a slash-separated path such as a/b/c and converts it to
 * the requested type, falling back to a default.
 */
package com.sankuai.health.doctor.bridge.horn;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.health.doctor.utils.GsonUtils;

import java.lang.reflect.Type;

public class GsonPathResolver implements JsonPathResolver {
    public static String[] splitPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty or null path yields null, which resolve turns into the default value.
            return null;
        }
        return path.split("/");
    }

    @Override
    public <T> T resolve(String path, Type clazz, JsonObject json, T defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        String[] pathArr = splitPath(path);
        if (pathArr == null) {
            return defaultValue;
        }
        JsonElement element = json;
        // Descends one segment at a time and stops once the current element is not an object,
        // ignoring remaining segments; for a/b/c where a holds a string, that string itself is
        // converted.
        for (String p : pathArr) {
            if (!(element instanceof JsonObject)) {
                break;
            }
            JsonObject jsonObject = (JsonObject) element;
            element = jsonObject.get(p);
        }
        Object result = GsonUtils.fromJsonElement(element, clazz);
        // A null conversion result is replaced by the caller's default.
        return result != null ? (T) result : defaultValue;
    }
}
