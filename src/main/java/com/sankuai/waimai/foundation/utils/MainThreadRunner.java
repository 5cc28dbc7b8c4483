/*
 * Lazily creates one Handler on the main looper and routes post, delayed post and removal through
 * it, so removeCallbacks can cancel what post queued.
 */
package com.sankuai.waimai.foundation.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one shared main-looper Handler.
 */
public class MainThreadRunner {

    public static volatile Handler handler;

    /**
     * Double-checked locking: the volatile field makes the fully built Handler visible to other
     * threads, and the lock stops two threads from each creating one.
     */
    public static Handler handler() {
        if (handler == null) {
            synchronized (MainThreadRunner.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
