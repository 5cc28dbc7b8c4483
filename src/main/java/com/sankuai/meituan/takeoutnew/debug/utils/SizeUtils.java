/*
 * Converts dp to pixels with the display density, and uses the system metrics when there is no
 * context.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class SizeUtils {

    /**
     * dp to pixels, rounded. A null context uses the system display metrics.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context != null
                ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the cast rounds the result: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dp * metrics.density + 0.5f);
    }
}
