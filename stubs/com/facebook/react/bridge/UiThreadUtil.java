// Stand-in for React Native (com.facebook.react.bridge): runs work on the main (UI) thread.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
    private static volatile Handler mainHandler;

    private static Handler handler() {
        if (mainHandler == null) {
            synchronized (UiThreadUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Runs the runnable on the UI thread: later, through the main looper's queue. */
    public static void runOnUiThread(Runnable runnable) {
        handler().post(runnable);
    }
}
