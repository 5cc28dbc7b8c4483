/*
 * Formats each kind of effect report as one info line, with a bracketed tag built from the module,
 * bundle and URL, so reports can be filtered in logcat.
 */
package com.sankuai.waimai.irmo.mach;

import android.util.Log;

/**
 * Reports of the irmo effects (statuses, counts, values, sizes, messages). There is no metrics service in this app, so
 * each report is written to logcat under the tag "IrmoReport".
 */
public class MachReporter {
    private static final String TAG = "IrmoReport";

    public static void report(String key, int value) {
        // e.g. report("load", 3) writes load=3.
        Log.i(TAG, key + "=" + value);
    }

    public static void sendStatus(boolean isSucceed, String moduleId, String bundleId, String url, int code) {
        Log.i(TAG, "status " + where(moduleId, bundleId, url) + " succeed=" + isSucceed + " code=" + code);
    }

    public static void sendCount(int command, boolean isSucceed, String moduleId, String bundleId, String url, int code) {
        // e.g. command 2, module m, bundle b, url u, a failure with code 404 gives count 2 [m|b|u]
        // succeed=false code=404.
        Log.i(TAG, "count " + command + " " + where(moduleId, bundleId, url) + " succeed=" + isSucceed + " code=" + code);
    }

    public static void sendValue(int command, long value, String moduleId, String bundleId, String url) {
        Log.i(TAG, "value " + command + " " + where(moduleId, bundleId, url) + " value=" + value);
    }

    public static void sendSize(boolean isSucceed, int height, int size, String moduleId, String bundleId, String url) {
        Log.i(TAG, "size " + where(moduleId, bundleId, url) + " succeed=" + isSucceed + " height=" + height
                + " size=" + size);
    }

    public static void sendMessage(String extra, int code, String moduleId, String bundleId, String url) {
        // extra comes last and unquoted, so it may contain any text; a null extra prints as
        // "null".
        Log.i(TAG, "message " + where(moduleId, bundleId, url) + " code=" + code + " " + extra);
    }

    public static void sendText(String extra) {
        Log.i(TAG, "text " + extra);
    }

    private static String where(String moduleId, String bundleId, String url) {
        // String concatenation prints null ids as "null", keeping all three slots in place.
        return "[" + moduleId + "|" + bundleId + "|" + url + "]";
    }
}
