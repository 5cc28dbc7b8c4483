/*
 * Keeps a stack of weak activity references and a weak reference to the resumed activity, updated
 * by lifecycle callbacks that are registered the first time getInstance runs. Created and resumed
 * activities move to the top and destroyed ones are removed. Pausing clears the resumed slot only
 * when it still holds that same activity. Weak references let collected activities drop out, and
 * all access to the shared state is synchronized on the tracker. Activities created before the
 * first getInstance call are not seen until they resume.
 */
package com.sankuai.waimai.foundation.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.singleton.ApplicationSingleton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities through the Application's lifecycle callbacks, from the first time
 * it is asked for: the top one (last started and not destroyed) and the resumed one.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityTracker instance;
    /**
     * Ordered oldest to newest; an activity appears at most once because moveToTop removes it
     * before adding it.
     */
    public final List<WeakReference<Activity>> stack = new ArrayList<>();
    public WeakReference<Activity> resumed;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    // The tracker is registered before it is published, so any thread that sees
                    // instance sees a tracker already receiving callbacks; with no application, it
                    // is published but never updated.
                    ActivityTracker tracker = new ActivityTracker();
                    Application application = ApplicationSingleton.getInstance();
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(tracker);
                    }
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    /**
     * The activity on top of the stack, or null.
     */
    public synchronized Activity getTopActivity() {
        // Walks from the newest end and skips cleared references, so a collected top entry falls
        // through to the one below it.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The activity now resumed, or null while none is.
     */
    public synchronized Activity getCurrentActivity() {
        return resumed != null ? resumed.get() : null;
    }

    public synchronized void moveToTop(Activity activity) {
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        // Iterating backwards lets entries be removed by index without skipping any; this also
        // prunes every cleared reference.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        moveToTop(activity);
        resumed = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Compares identity, so a late pause of an older activity cannot clear a newer resumed
        // one.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
