/*
 * Screen-metric helpers that read the context's resources; a null context throws.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;

/**
 * Screen-size helpers.
 */
public class DisplayUtils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // e.g. 10dp at density 2.75 gives 27.5, which Math.round turns into 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels as the resources' display metrics report it.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
