/*
 * Writes debug messages to logcat under the tag Irmo; a null message is logged as "null".
 */
package com.sankuai.waimai.irmo.utils;

import android.util.Log;

/**
 * Log of the irmo effects, to logcat under the tag "Irmo".
 */
public class IrmoLog {
    public static void log(String message) {
        Log.d("Irmo", String.valueOf(message));
    }
}
