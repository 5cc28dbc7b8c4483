/*
 * Gives typed reads of intent extras and Bundle entries that never throw on a wrong type. Each
 * read takes the raw value, checks its class and falls back to the caller's default. The Intent
 * overloads go through extras, which turns a null intent or missing extras into an empty Bundle,
 * and then use the Bundle overloads.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a page's arguments from its intent or a Bundle; a missing value, or one of another type, gives the default.
 */
public final class ArgumentUtils {
    private ArgumentUtils() {
    }

    private static Bundle extras(Intent intent) {
        return intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    public static Object getExtra(Intent intent, String key) {
        return extras(intent).get(key);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        Object value = getExtra(intent, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return getInt(extras(intent), key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        Object value = bundle == null ? null : bundle.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        Object value = bundle == null ? null : bundle.get(key);
        // An Integer is widened, so a value stored with putInt reads as a long, e.g. 5 gives 5L.
        // Any other number type gives the default.
        return value instanceof Long || value instanceof Integer ? ((Number) value).longValue() : defaultValue;
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        return getString(extras(intent), key, defaultValue);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        Object value = bundle == null ? null : bundle.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> ArrayList<T> getArrayList(Intent intent, String key) {
        Object value = getExtra(intent, key);
        // The elements are not checked. A missing key or another type gives null rather than an
        // empty list.
        return value instanceof ArrayList ? (ArrayList<T>) value : null;
    }
}
