// Stand-in for the crash-report SDK (com.meituan.crashreporter): logs reported throwables.
package com.meituan.crashreporter;

import android.util.Log;

public final class c {
    private c() {
    }

    /** Reports a caught throwable with a level, the page it happened on, and whether it is a crash. */
    public static void i(Throwable throwable, int level, String page, boolean crash) {
        Log.e("CrashReporter", "level=" + level + " page=" + page + " crash=" + crash, throwable);
    }
}
