/*
 * Posts delayed tasks to the Android main thread through one shared Handler bound to the main
 * Looper, and removes them again. The first postDelayed creates the handler lazily, so a
 * removeTask called before any post finds it null and does nothing.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MainHandler {
    /**
     * Shared by both methods; stays null until the first postDelayed.
     */
    public static Handler mainHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void postDelayed(Runnable runnable, long j) {
        Object[] objArr = {runnable, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 5272721)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 5272721);
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The delay is in milliseconds from now. The runnable runs on the main thread whatever
        // thread posted it.
        mainHandler.postDelayed(runnable, j);
    }

    public static void removeTask(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 3477877)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 3477877);
            return;
        }
        Handler handler = mainHandler;
        if (handler != null) {
            // Removes every pending posting of this same runnable instance; a run already in
            // progress is not stopped.
            handler.removeCallbacks(runnable);
        }
    }
}
