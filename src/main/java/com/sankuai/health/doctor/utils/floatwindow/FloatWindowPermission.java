/*
 * Reads the permission state on every call, with no caching, so a grant made in system settings is
 * seen at the next check.
 */
package com.sankuai.health.doctor.utils.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.sankuai.health.doctor.utils.AppNavigator;

/**
 * Whether the app may draw over other apps, which is what lets it bring a page up from the
 * background. Before Android 6.0 the permission is granted at install.
 */
public class FloatWindowPermission {

    public static boolean isGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = AppNavigator.getContext();
        // false until AppNavigator has a context.
        return context != null && Settings.canDrawOverlays(context);
    }
}
