package com.sankuai.waimai.platform.widget.tag.util;

import android.content.Context;

/**
 * dp to px for the tag layouts.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
