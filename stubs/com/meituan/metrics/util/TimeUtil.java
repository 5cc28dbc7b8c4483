// Stand-in for the Metrics SDK (com.meituan.metrics.util): time helpers.
package com.meituan.metrics.util;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** When this process started, on the elapsed-realtime clock. */
    public static long processStartElapsedTimeMillis() {
        return android.os.Process.getStartElapsedRealtime();
    }
}
