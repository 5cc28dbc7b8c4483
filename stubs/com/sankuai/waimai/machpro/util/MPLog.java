// Stand-in for the MachPro engine's log (com.sankuai.waimai.machpro.util): to logcat.
package com.sankuai.waimai.machpro.util;

import android.util.Log;

public class MPLog {
    private static final String TAG = "MachPro";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
