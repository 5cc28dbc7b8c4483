/*
 * Adds Activity tracking to the start and stop lifecycle of LifecycleCollector. When a subclass
 * turns on isLifecycleEnabled, onStart registers an ActivityCallbackForwarder with the
 * Application, and onStop unregisters it. While registered, the forwarder relays each Activity
 * lifecycle callback to the matching overridable method ending in 2. The default
 * onActivityStarted2 keeps a weak reference to the last started Activity, which getActivity reads
 * and setActivity can replace. Each method first asks PatchProxy whether a Robust patch replaces
 * it; if so, it dispatches there and skips its own body.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Subclasses supply getApplication; without a non-null Application no callbacks are registered, so
 * the 2 hooks never fire and only setActivity changes the tracked Activity.
 */
public abstract class ActivityLogCollector extends LifecycleCollector {
    /**
     * Patch redirect that every method in this class passes to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak so that tracking an Activity does not keep it alive after it finishes; get() then
     * yields null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set only when registration happens in onStart; onStop passes this field to unregister.
     */
    public ActivityCallbackForwarder lifecycleCallbacks;

    /**
     * Bridges the Application callbacks, which report every Activity in the process, to the owning
     * collector; any filtering by Activity is left to the 2 hooks.
     */
    public static class ActivityCallbackForwarder implements Application.ActivityLifecycleCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Strong reference back to the collector; the null check in each callback lets a forwarder
         * built without one ignore events instead of failing.
         */
        public ActivityLogCollector collector;

        public ActivityCallbackForwarder(ActivityLogCollector collector) {
            if (PatchProxy.isSupport(new Object[]{collector}, this, changeQuickRedirect, 11383422)) {
                PatchProxy.accessDispatch(new Object[]{collector}, this, changeQuickRedirect, 11383422);
            } else {
                this.collector = collector;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 16176007)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 16176007);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                // Each callback has the same shape: read the field once into a local, then forward
                // only if it is set.
                activityLogCollector.onActivityCreated2(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5975512)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5975512);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivityDestroyed2(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 6763135)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 6763135);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivityPaused2(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 15375256)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 15375256);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivityResumed2(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (PatchProxy.isSupport(new Object[]{activity, outState}, this, changeQuickRedirect, 5716989)) {
                PatchProxy.accessDispatch(new Object[]{activity, outState}, this, changeQuickRedirect, 5716989);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivitySaveInstanceState2(activity, outState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 497482)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 497482);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivityStarted2(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3553387)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3553387);
                return;
            }
            ActivityLogCollector activityLogCollector = this.collector;
            if (activityLogCollector != null) {
                activityLogCollector.onActivityStopped2(activity);
            }
        }
    }

    public ActivityLogCollector() {
    }

    public abstract Application getApplication();

    /**
     * Returns null both when nothing has been tracked yet and when the tracked Activity has been
     * garbage collected, so callers must handle null.
     */
    public Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5077036)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5077036);
        }
        WeakReference<Activity> weakReference = this.activityRef;
        return weakReference != null ? weakReference.get() : null;
    }

    /**
     * Off by default, so onStart registers nothing unless a subclass returns true here.
     */
    public boolean isLifecycleEnabled() {
        return false;
    }

    public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed2(Activity activity) {
    }

    public void onActivityPaused2(Activity activity) {
    }

    public void onActivityResumed2(Activity activity) {
    }

    public void onActivitySaveInstanceState2(Activity activity, Bundle outState) {
    }

    /**
     * Default tracking step: each started Activity becomes the current one, so an override that
     * skips super stops getActivity from following the most recently started Activity.
     */
    public void onActivityStarted2(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5130024)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5130024);
        } else {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public void onActivityStopped2(Activity activity) {
    }

    /**
     * Hook called right after the forwarder is registered, for subclasses that need the
     * Application callbacks to be live first.
     */
    public void onLifecycleRegistered() {
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5550566)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5550566);
            return;
        }
        // LifecycleCollector.start calls this once per start, before flush, so the callbacks are
        // registered before onResume runs.
        super.onStart();
        if (isLifecycleEnabled()) {
            Application application = getApplication();
            if (application != null) {
                // A new forwarder is made on each start, and the field is overwritten so that
                // onStop unregisters the most recent one.
                this.lifecycleCallbacks = new ActivityCallbackForwarder(this);
                application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                onLifecycleRegistered();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14835268)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14835268);
            return;
        }
        super.onStop();
        // Unlike onStart, this step does not check isLifecycleEnabled.
        Application application = getApplication();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    /**
     * Lets callers set the tracked Activity directly, which is the way it gets set when lifecycle
     * registration is off; a later onActivityStarted2 overwrites it.
     */
    public void setActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 9484407)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9484407);
        } else {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
