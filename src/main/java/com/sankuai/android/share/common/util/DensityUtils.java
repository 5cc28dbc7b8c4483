/*
 * Rounds dp times display density to the nearest px: 10 dp at density 2.75 gives 27.5 + 0.5, so
 * 28.
 */
package com.sankuai.android.share.common.util;

import android.content.Context;

/**
 * dp to px for the share views.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
