// Stand-in for the Mach template engine's display helpers (com.sankuai.waimai.mach.utils): dp to px at the screen's
// density.
package com.sankuai.waimai.mach.utils;

import android.content.res.Resources;

public class DisplayUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
