/*
 * Tracks the activity in front by registering one lifecycle callback object with the application
 * and keeping two holders: one for any started or resumed activity, and one that skips
 * VideoInquiryWebActivity. Both getters return null until register has been called and an activity
 * has started. Start and resume events write the holders, while stop and destroy clear them only
 * when the ending activity is still the one held.
 */
package com.sankuai.health.doctor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sankuai.health.doctor.activity.VideoInquiryWebActivity;
import com.sankuai.health.doctor.push.WeakHolder;

public class ActivityTracker {
    /**
     * Created lazily on the first getInstance call and shared by callers such as
     * ForegroundChecker.
     */
    public static ActivityTracker instance;
    public LifecycleTracker lifecycleCallbacks;

    public ActivityTracker() {
        lifecycleCallbacks = new LifecycleTracker();
    }


    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * A null application is ignored, which leaves tracking off.
     */
    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Unlike getCurrentActivity, this stays set while a VideoInquiryWebActivity is shown and after
     * the page stops, until that page is destroyed.
     */
    @Nullable
    public Activity getCurrentPage() {
        return lifecycleCallbacks.getCurrentPageActivity();
    }

    @Nullable
    public Activity getCurrentActivity() {
        return lifecycleCallbacks.getCurrentActivity();
    }

    public static class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        // 最近启动或恢复的 Activity
        public WeakHolder<Activity> allActivities = new WeakHolder<>();
        // 同上，但不记录 VideoInquiryWebActivity
        public WeakHolder<Activity> pageActivities = new WeakHolder<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This is an identity check: when A opens B, B starts and resumes before A is
            // destroyed, so destroying A leaves B in place.
            if (getCurrentPageActivity() == activity) {
                pageActivities.set(null);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            allActivities.set(activity);
            // 不记录 VideoInquiryWebActivity
            if (activity instanceof VideoInquiryWebActivity) {
                return;
            }
            pageActivities.set(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            allActivities.set(activity);
            // 不记录 VideoInquiryWebActivity
            if (activity instanceof VideoInquiryWebActivity) {
                return;
            }
            pageActivities.set(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When A opens B, B has already started and resumed before A stops, so this check
            // keeps B. It clears only when no newer activity took over, as when the app goes to
            // the background.
            if (getCurrentActivity() == activity) {
                allActivities.set(null);
            }
        }

        @Nullable
        public Activity getCurrentPageActivity() {
            return pageActivities.get();
        }

        @Nullable
        public Activity getCurrentActivity() {
            return allActivities.get();
        }

    }
}
