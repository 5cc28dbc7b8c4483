// Stand-in for the common utils library (com.sankuai.common.utils): package info of the app.
package com.sankuai.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class r {
    private r() {
    }

    /** This app's package info; an empty one when it cannot be read. */
    public static PackageInfo a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return new PackageInfo();
        }
    }
}
