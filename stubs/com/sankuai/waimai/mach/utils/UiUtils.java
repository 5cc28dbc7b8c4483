// Stand-in for the Mach template engine's UI helpers (com.sankuai.waimai.mach.utils): dp to px at the screen's density.
package com.sankuai.waimai.mach.utils;

public class UiUtils {

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }
}
