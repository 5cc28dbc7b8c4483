/*
 * Compares the host package against fixed package names and forwards the privacy-mode and
 * debuggability checks. Every answer is computed afresh on each call; nothing is cached.
 */
package com.sankuai.waimai.foundation.core;

import android.content.Context;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.singleton.AppContextProvider;

/**
 * Which host app the bundled waimai libraries run in, told apart by the host's package name, and
 * the host's current mode.
 */
public class Environment {
    /**
     * Package of the primary (stand-alone takeout) app.
     */
    public static final String PRIMARY_APP_PACKAGE = "com.sankuai.meituan.takeoutnew";
    public static final String DIANPING_APP_PACKAGE = "com.dianping.v1";

    public static String getHostPackage() {
        Context context = AppContextProvider.getContext();
        // With no context the package reads as empty and matches neither constant, so both package
        // checks return false.
        return context != null ? context.getPackageName() : "";
    }

    public static boolean isPrimaryApp() {
        return PRIMARY_APP_PACKAGE.equals(getHostPackage());
    }

    public static boolean isDianpingApp() {
        return DIANPING_APP_PACKAGE.equals(getHostPackage());
    }

    /**
     * True while the host runs in privacy (restricted) mode.
     */
    public static boolean isRestricted() {
        // A new permission guard is created on every call.
        return Privacy.createPermissionGuard().isPrivacyMode(AppContextProvider.getContext());
    }

    /**
     * In restricted mode no location-derived value such as the city id is sent.
     */
    public static boolean shouldOmitCityId() {
        return isRestricted();
    }

    /**
     * Debuggable builds ask the server for access logs.
     */
    public static boolean isAccessLogEnabled() {
        // Follows BuildEnv.isDebug, so it returns false while no application context is known.
        return BuildEnv.isDebug();
    }
}
