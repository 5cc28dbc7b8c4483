/*
 * Reads the status bar height by looking up the platform's dimension resource by name at run time.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.content.Context;

/**
 * Screen measures the creator pages lay out by.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The system's status bar height in px, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which the next line turns into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
