// Stand-in for the Stone base library (com.sankuai.shangou.stone.util): dp/px conversion and screen size.
package com.sankuai.shangou.stone.util;

import android.content.Context;

public final class DimenUtil {
    private DimenUtil() {
    }

    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
