/*
 * Runs work on the Android main thread through one shared Handler. runOnMainThread calls inline
 * when already on it and posts otherwise, postMainDelayed always queues, and removeMainCallbacks
 * cancels only tasks still waiting in that Handler.
 */
package com.meituan.android.mrn.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable run) {
        if (run == null) {
            return;
        }

        if (isMainThread()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void removeMainCallbacks(Runnable run) {
        if (run != null) {
            mainHandler.removeCallbacks(run);
        }
    }

    public static void postMainDelayed(Runnable run, long delay) {
        if (run == null) {
            return;
        }

        mainHandler.postDelayed(run, delay);
    }
}
