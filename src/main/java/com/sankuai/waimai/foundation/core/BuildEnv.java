/*
 * Tells whether the running app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags.
 */
package com.sankuai.waimai.foundation.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meituan.android.singleton.AppContextProvider;

/**
 * Build facts of the running app, read from its ApplicationInfo.
 */
public class BuildEnv {

    /**
     * True when the app is built debuggable; false while no application context is known.
     */
    public static boolean isDebug() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A null ApplicationInfo also gives false, so both missing-data cases read as a release
        // build.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
