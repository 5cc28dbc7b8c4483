/*
 * Writes a throwable's full stack trace to the Android error log under the tag "Throwable", but
 * only while the static loggingEnabled flag is on.
 */
package com.sankuai.waimai.foundation.location.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts false, so nothing is logged until some caller sets it.
     */
    public static boolean loggingEnabled;

    public static void logThrowable(final Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, LogUtils2.changeQuickRedirect, 2775803)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, LogUtils2.changeQuickRedirect, 2775803);
            return;
        }
        if (loggingEnabled) {
            Log.e("Throwable", Log.getStackTraceString(e));
        }
    }
}
