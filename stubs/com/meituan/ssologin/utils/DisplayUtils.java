// Stand-in for the SSO login SDK (com.meituan.ssologin.utils): dp to px.
package com.meituan.ssologin.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dp2px(int dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
