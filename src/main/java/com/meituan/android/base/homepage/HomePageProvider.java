/*
 * Keeps one process-wide HomePageProvider in a static field. setInstance replaces it, getInstance
 * returns it and gives null until it is set, and subclasses report availability through
 * isAvailable.
 */
package com.meituan.android.base.homepage;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class HomePageProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static HomePageProvider instance;

    public abstract boolean isAvailable();

    public static HomePageProvider getInstance() {
        return instance;
    }

    public static void setInstance(HomePageProvider impl) {
        HomePageProvider.instance = impl;
    }
}
