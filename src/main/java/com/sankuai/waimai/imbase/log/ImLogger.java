/*
 * Writes IM debug lines to logcat unconditionally; a null message prints as "null".
 */
package com.sankuai.waimai.imbase.log;

import android.util.Log;

/**
 * The IM base library's logger: debug lines go to logcat.
 */
public class ImLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
