/*
 * Lifecycle callbacks that wrap the activity's window callback when the activity is created, and
 * on each resume enter the activity's page in PageManager and report a page view; the other
 * lifecycle events need no work.
 */
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import com.meituan.android.common.statistics.gesture.GestureTrailUtils;
import com.meituan.android.common.statistics.gesture.WindowCallbackWrapper;
import com.meituan.android.common.statistics.pageinfo.PageManager;
import com.meituan.android.common.statistics.utils.AppUtils;

/**
 * Keeps the page registry in step with the activities: a resumed activity becomes the current
 * page (named by its cid when one was set, else by its class name), so events carry the page
 * they came from and the page it was entered from. Each resumed page is reported (a page view), and
 * the touches on an activity's window go to the gesture collector first.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Window window = activity.getWindow();
        // getWindow may give null, and the instanceof check keeps a window whose callback is
        // already a WindowCallbackWrapper from being wrapped a second time.
        if (window != null && !(window.getCallback() instanceof WindowCallbackWrapper)) {
            window.setCallback(new WindowCallbackWrapper(activity, window.getCallback()));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so coming back to an activity enters its page again under the same
        // key from AppUtils.getPageInfoKey.
        PageManager.getInstance().enterPage(AppUtils.getPageInfoKey(activity), activity.getClass().getName());
        GestureTrailUtils.reportPageView();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
