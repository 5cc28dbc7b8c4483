/*
 * Keeps a list of live activities by registering for Application lifecycle callbacks on the first
 * getInstance. Created or started activities are appended once, destroyed ones are removed, and
 * getActivityCount reports the size. All list access is synchronized on the manager.
 */
package com.sankuai.waimai.foundation.core.base.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.singleton.ApplicationSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, kept through the Application's lifecycle callbacks.
 * Tracking starts when the manager is first asked for.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityStackManager instance;
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    ActivityStackManager manager = new ActivityStackManager();
                    Application application = ApplicationSingleton.getInstance();
                    // Registration happens before the instance is published. If no Application is
                    // known, the cached manager never registers and its list stays empty for the
                    // life of the process.
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(manager);
                    }
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public synchronized int getActivityCount() {
        return activities.size();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both created and started add activities, so the contains check keeps one entry per
        // activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        // Activities created before tracking began are added when they come to the front.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
    public synchronized void onActivityDestroyed(Activity activity) {
        // Removal is the only way out of the list: A and B created, then B destroyed, leaves a
        // count of 1.
        activities.remove(activity);
    }
}
