/*
 * Logs under the single tag "Statistics"; String.valueOf makes a null message print as "null"
 * instead of failing.
 */
package com.meituan.android.common.statistics.utils;

import android.util.Log;

/**
 * The analytics part's log: log() always writes, debug() only while debugging is switched on.
 */
public final class LogUtils2 {
    private static final String TAG = "Statistics";
    /**
     * Public and volatile, so a change made from any thread shows in later debug() calls.
     */
    public static volatile boolean debugEnabled = false;

    private LogUtils2() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
