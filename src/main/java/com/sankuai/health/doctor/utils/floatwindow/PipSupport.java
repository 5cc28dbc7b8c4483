/*
 * Checks the version first and the package manager's feature flag second, on every call.
 */
package com.sankuai.health.doctor.utils.floatwindow;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sankuai.health.doctor.utils.AppNavigator;

/**
 * Whether this device can show an activity as a picture-in-picture window: Android 8.0 (API 26)
 * or later, and the system feature is present.
 */
public class PipSupport {

    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Context context = AppNavigator.getContext();
        // false until AppNavigator has a context, even on a device that supports the feature.
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }
}
