/*
 * All three getters follow one pattern: a null from get means the key is absent, and any exception
 * from Gson's conversion is swallowed in favour of the default, so none of them throws for a bad
 * value.
 */
package com.sankuai.waimai.addrsdk.retrofit;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reads typed values from a Gson JsonObject, returning the given default
 * when the key is missing or the value has another type.
 */
public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getIntOrDefault(@NonNull JsonObject jsonObject, String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 1168777)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 1168777);
        } else {
            // A key mapped to JSON null yields JsonNull, not null, so it passes this check;
            // getAsInt then throws and the default is returned.
            if (jsonObject.get(key) != null) {
                try {
                    // Gson converts leniently, so "12" gives 12 and 3.7 gives 3, while "abc" or
                    // true throw and give defaultValue.
                    return jsonObject.get(key).getAsInt();
                } catch (Exception e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    public static String getStringOrDefault(@NonNull JsonObject jsonObject, String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 8204951)) {
            return (String) PatchProxy.accessDispatch(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 8204951);
        } else {
            if (jsonObject.get(key) != null) {
                try {
                    // Numbers and booleans convert too, e.g. 5 becomes "5"; an object value throws
                    // and returns the default.
                    return jsonObject.get(key).getAsString();
                } catch (Exception e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    public static JsonObject getJsonObjectOrDefault(@NonNull JsonObject jsonObject, String key, JsonObject defaultValue) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 6027251)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[]{jsonObject, key, defaultValue}, null, changeQuickRedirect, 6027251);
        } else {
            if (jsonObject.get(key) != null) {
                try {
                    // Only an actual object is returned; a primitive makes getAsJsonObject throw,
                    // giving the default, which may itself be null.
                    return jsonObject.get(key).getAsJsonObject();
                } catch (Exception e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

}
