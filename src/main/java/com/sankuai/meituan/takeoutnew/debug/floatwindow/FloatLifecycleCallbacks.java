/*
 * Forwards each activity lifecycle event to the registry singleton and turns the count of started
 * activities into app-wide foreground and background signals. It takes effect only once registered
 * with the Application.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public class FloatLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so the last resumed activity can still be collected after it is destroyed; get() may
     * return null.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Show runs on the 0 to 1 transition and hide on 1 to 0; switching from A to B starts B before
     * A stops, so the count goes 1, 2, 1 and nothing is hidden.
     */
    public int startedCount;

    public FloatLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        FloatManagerRegistry.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (this.startedCount == 0) {
            FloatManagerRegistry.getInstance().showViews();
        }

        ++this.startedCount;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The current activity is recorded before the registry is told, and afterActivityResumed
        // runs only after onActivityResumed.
        currentActivity = new WeakReference<>(activity);
        FloatManagerRegistry.getInstance().onActivityResumed(activity);
        FloatManagerRegistry.getInstance().afterActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        FloatManagerRegistry.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        --this.startedCount;
        if (this.startedCount == 0) {
            FloatManagerRegistry.getInstance().hideViews();
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        FloatManagerRegistry.getInstance().onActivityDestroyed(activity);
    }
}
