/*
 * Keeps the Application and an app code for the debug kit. init stores the app and sets the code
 * from its package, while partner and host apps set appType themselves.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.app.Application;

/**
 * Records which app the debug kit runs in. The env locker matches bundle modules by app code:
 * 0 takeout, 1 partner, 2 host app (see EnvLockerFragment.findMatchingModule).
 */
public class ToolInitializer {

    public static final int APP_OTHER = -1;
    public static final int APP_TAKEOUT = 0;
    public static final int APP_PARTNER = 1;
    public static final int APP_HOST = 2;

    /**
     * Package of the takeout app, the debug kit's home (its classes live under it).
     */
    public static final String TAKEOUT_PACKAGE = "com.sankuai.meituan.takeoutnew";

    public static Application application;
    /**
     * App code of the running app; APP_OTHER until init, and for apps that are none of the three.
     * init recognises the takeout app by its package; a partner or host app sets this itself.
     */
    public static int appType = APP_OTHER;

    public static void init(Application app) {
        application = app;
        String packageName = app == null ? null : app.getPackageName();
        // A package other than the takeout one drops a takeout code set earlier but keeps a
        // partner or host code. A null app counts as another package.
        if (TAKEOUT_PACKAGE.equals(packageName)) {
            appType = APP_TAKEOUT;
        } else if (appType == APP_TAKEOUT) {
            appType = APP_OTHER;
        }
    }

    /**
     * These checks read appType as it stands, so before init or a manual set they all return
     * false.
     */
    public static boolean isHostApp() {
        return appType == APP_HOST;
    }

    public static boolean isTakeoutApp() {
        return appType == APP_TAKEOUT;
    }

    public static boolean isPartnerApp() {
        return appType == APP_PARTNER;
    }
}
