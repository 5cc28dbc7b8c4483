/*
 * Supplies the debug kit's hooks. Image loaders are left to the app, an environment switch and an
 * explicit restart both go through LoginUtils.restartApp, and the scanner option is empty.
 */
package com.sankuai.health.doctor.init;

import com.sankuai.health.doctor.login.LoginUtils;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.meituan.takeoutnew.debug.DebugConfig;

/**
 * The doctor app's hooks for the debug kit of a debug build.
 */
public class AppDebugConfig implements DebugConfig {

    /**
     * The app sets up its image loaders itself once privacy is agreed.
     */
    @Override
    public boolean shouldInitImageLoader() {
        return false;
    }

    /**
     * The API client reads its base URL once, so a new environment takes effect from a fresh start.
     */
    @Override
    public void onEnvSwitched() {
        restartApp();
    }

    @Override
    public void restartApp() {
        // Uses AppNavigator's context, so both restart paths behave alike.
        LoginUtils.restartApp(AppNavigator.getContext());
    }

    /**
     * The app hands the scanner no token.
     */
    @Override
    public String getScanOption() {
        return "";
    }
}
