/*
 * Converts between dp and px using the display density of the context's resources.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Rounds to the nearest dp; e.g. 44px at density 3.0 is 14.67, which gives 15.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
