/*
 * Thin aliases over MainThreadRunner; both methods use the same Handler, so a runnable posted here
 * can be cancelled with remove.
 */
package com.sankuai.waimai.foundation.utils;

/**
 * Posts work to the main thread.
 */
public class UiThreadUtils {

    public static void post(Runnable runnable) {
        MainThreadRunner.post(runnable);
    }

    public static void remove(Runnable runnable) {
        MainThreadRunner.removeCallbacks(runnable);
    }
}
