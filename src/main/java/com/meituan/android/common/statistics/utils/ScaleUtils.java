/*
 * Reports display density as text.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;

public final class ScaleUtils {
    private ScaleUtils() {
    }

    /**
     * Screen density, e.g. "3.0".
     */
    public static String getScale(Context context) {
        try {
            // String.valueOf of the float, so a density of 2.75 gives "2.75"; a null context or
            // missing resources give "".
            return String.valueOf(context.getResources().getDisplayMetrics().density);
        } catch (Throwable e) {
            return "";
        }
    }
}
