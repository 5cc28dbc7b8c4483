/*
 * Helper for building maps of string parameters.
 */
package com.meituan.android.common.statistics.utils;

import android.text.TextUtils;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * Puts the value only when it is non-empty, so optional fields are left out instead of being
     * sent empty.
     */
    public static void putOptional(Map<String, String> map, String key, String value) {
        // A null map or a null key is ignored as well; ("a", "") and ("a", null) both leave the
        // map unchanged.
        if (map != null && key != null && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
