// Stand-in for the SSO login SDK (com.meituan.ssologin.utils): helpers (f = dp to px, o = app version name, k = device uuid).
package com.meituan.ssologin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.UUID;

public final class m {
    private static volatile String uuid;

    private m() {
    }

    public static float f(int dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** The versionName of the app the context belongs to, "" when it cannot be read. */
    public static String o(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** A random UUID made on first use and kept for the life of the process. */
    public static String k() {
        if (uuid == null) {
            synchronized (m.class) {
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                }
            }
        }
        return uuid;
    }
}
