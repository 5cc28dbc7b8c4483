/*
 * Delegates dp conversion to DisplayUtils, so the same rounding applies everywhere.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;

/**
 * Dimension helpers.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
