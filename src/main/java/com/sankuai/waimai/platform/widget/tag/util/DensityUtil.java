/*
 * Passes the conversion straight to DisplayUtils.dp2px, so rounding follows that method.
 */
package com.sankuai.waimai.platform.widget.tag.util;

import android.content.Context;

import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * dp to px for the tag layouts.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
