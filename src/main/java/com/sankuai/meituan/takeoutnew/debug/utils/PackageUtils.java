/*
 * Wraps PackageManager.getPackageInfo for the app's own package, with a fallback so callers never
 * get null.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The running app's package info. When the package manager cannot give it, an info holding
     * only the package name is returned, so callers can always read packageName.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            PackageInfo info = new PackageInfo();
            info.packageName = context.getPackageName();
            return info;
        }
    }
}
