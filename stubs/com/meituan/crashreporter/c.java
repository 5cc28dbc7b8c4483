// Stand-in for the crash-report SDK (com.meituan.crashreporter): keeps reported throwables in memory and logs them.
package com.meituan.crashreporter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private static final List<Throwable> reported = new ArrayList<>();

    private c() {
    }

    /** Reports a caught throwable with a level, the page it happened on, and whether it is a crash. */
    public static void i(Throwable throwable, int level, String page, boolean crash) {
        synchronized (reported) {
            reported.add(throwable);
        }
        Log.e("CrashReporter", "level=" + level + " page=" + page + " crash=" + crash, throwable);
    }

    public static List<Throwable> reported() {
        synchronized (reported) {
            return new ArrayList<>(reported);
        }
    }
}
