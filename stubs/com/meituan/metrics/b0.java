// Stand-in for the Metrics SDK (com.meituan.metrics): runs work on the main thread after a delay.
package com.meituan.metrics;

import android.os.Handler;
import android.os.Looper;

public final class b0 {
    private static volatile Handler handler;

    private b0() {
    }

    public static void r(Runnable runnable, long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, Math.max(0, delayMillis));
    }
}
