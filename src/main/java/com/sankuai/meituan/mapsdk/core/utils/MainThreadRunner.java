/*
 * Runs Runnables on the Android main thread, either at once when already there or by posting
 * through one shared Handler on Looper.getMainLooper(). runOnMain calls runOnMainDelayed with zero
 * delay, which chooses between calling run directly and postDelayedOnMain. mainHandler is created
 * lazily by whichever of isMainThread or postDelayedOnMain runs first.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MainThreadRunner {
    /**
     * 主线程 Handler
     */
    public static Handler mainHandler;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检测当前线程是否为主线程
     * @return 当前线程是否为主线程
     */
    public static boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5255427)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5255427);
        }
        // Creation takes no lock, so concurrent first calls may each build a Handler, but every
        // one is bound to the same main looper.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }

    /**
     * 在主线程延迟执行代码
     * @param r        执行代码
     * @param delayed  延迟时间
     */
    public static void postDelayedOnMain(Runnable r, long delayed) {
        if (PatchProxy.isSupport(new Object[]{r, new Long(delayed)}, null, changeQuickRedirect, 399706)) {
            PatchProxy.accessDispatch(new Object[]{r, new Long(delayed)}, null, changeQuickRedirect, 399706);
            return;
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(r, delayed);
    }

    /**
     * 在主线程延迟执行代码
     * @param r       执行代码
     * @param delayed 延迟时间
     */
    public static void runOnMainDelayed(Runnable r, long delayed) {
        if (PatchProxy.isSupport(new Object[]{r, new Long(delayed)}, null, changeQuickRedirect, 855564)) {
            PatchProxy.accessDispatch(new Object[]{r, new Long(delayed)}, null, changeQuickRedirect, 855564);
            return;
        }
        if (r == null) {
            return;
        }
        // A negative delay is treated as zero, so a call with -50 on the main thread runs
        // synchronously.
        if (delayed < 0) {
            delayed = 0;
        }
        // Only a zero delay on the main thread runs inline. A positive delay, or any call from
        // another thread, is posted, so from a background thread even delay 0 runs later on the
        // main thread.
        if (isMainThread() && delayed == 0) {
            r.run();
        } else {
            postDelayedOnMain(r, delayed);
        }
    }

    /**
     * 在主线程执行代码
     * @param r 执行代码
     */
    public static void runOnMain(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, changeQuickRedirect, 284910)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, changeQuickRedirect, 284910);
            return;
        }
        runOnMainDelayed(r, 0);
    }
}
