package com.meituan.mtmap.rendersdk;

import android.util.Log;

/**
 * Where the renderer's Java facades send what they catch, so a renderer failure never reaches the app's code.
 */
public final class SdkExceptionHandler {
    private static final String TAG = "mtmap-render";

    private SdkExceptionHandler() {
    }

    public static void handleException(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "renderer call failed", throwable);
        }
    }
}
