/*
 * Gives one check, under two names, that an activity can still be used before work touches it.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.app.Activity;

/**
 * Whether an activity can still be worked with.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Not null, not finishing and not destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }
}
