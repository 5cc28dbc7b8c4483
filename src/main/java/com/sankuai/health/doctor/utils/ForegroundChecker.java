/*
 * Treats the app as foreground when ActivityTracker holds a current activity, except on Android
 * 8.0 and later when that activity is in picture-in-picture mode.
 */
package com.sankuai.health.doctor.utils;

import android.app.Activity;

public class ForegroundChecker {
    public static boolean isForeground() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (activity.isInPictureInPictureMode()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
