/*
 * Writes int values into the private "waimai_platform_sp" preferences file.
 */
package com.sankuai.waimai.platform.capacity.persistent.sp;

import android.content.Context;

/**
 * The platform's plain key-value store, the "waimai_platform_sp" preferences file.
 */
public class SpStore {
    public static final String NAME = "waimai_platform_sp";

    public static void putInt(Context context, String key, int value) {
        // Without a context the write is silently skipped.
        if (context == null) {
            return;
        }
        // apply() updates the in-memory copy at once and writes to disk later, so a read right
        // after sees the value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
