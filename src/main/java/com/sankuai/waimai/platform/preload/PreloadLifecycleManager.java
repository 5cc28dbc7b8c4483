/*
 * Ties each preload task to the activity it was bound to, and cancels the task when that activity
 * is destroyed. Callers use the static bindTask, which forwards to one shared instance held in
 * SingletonHolder. trackTask registers that instance for the Application's lifecycle callbacks on
 * first use and records the task under its activity. onActivityDestroyed later removes that entry
 * and cancels the task; the other lifecycle callbacks do nothing. bindTask is annotated
 * @MainThread, and pendingTasks is a plain WeakHashMap with no locking.
 */
package com.sankuai.waimai.platform.preload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

public class PreloadLifecycleManager implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most one task per activity, so a later bindTask for the same activity replaces the
     * earlier task in the map. Weak keys let an activity that has been garbage-collected drop its
     * entry without a destroy callback.
     */
    public WeakHashMap<Activity, PreloadTask<?>> pendingTasks;
    /**
     * Guards registerCallbacks so that the instance is added to the Application only once, even
     * though trackTask calls it on every bind.
     */
    public boolean registered;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when SingletonHolder is first initialized, which happens on the first bindTask
         * call and not when PreloadLifecycleManager itself loads.
         */
        public static PreloadLifecycleManager INSTANCE = new PreloadLifecycleManager();
    }

    public PreloadLifecycleManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12033660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12033660);
            return;
        }
        this.registered = false;
        this.pendingTasks = new WeakHashMap<>();
    }

    @MainThread
    public static <T> void bindTask(Activity activity, PreloadTask<?> task) {
        Object[] objArr = {activity, task};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is present, it handles the call and the shared instance is never
        // touched.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12262859)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12262859);
        } else {
            SingletonHolder.INSTANCE.trackTask(activity, task);
        }
    }

    public final void registerCallbacks(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 880439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 880439);
        } else if (!this.registered) {
            application.registerActivityLifecycleCallbacks(this);
            this.registered = true;
        }
    }

    public final void trackTask(Activity activity, PreloadTask<?> task) {
        Object[] objArr = {activity, task};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3309023)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3309023);
            return;
        }
        // Registration happens here, lazily, through the activity's Application, so no separate
        // setup call is needed before the first bind.
        registerCallbacks(activity.getApplication());
        this.pendingTasks.put(activity, task);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(@NonNull @NotNull Activity activity, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(@NonNull @NotNull Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4929203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4929203);
            return;
        }
        // remove returns null when no task was bound or when the entry already left with a
        // collected key. Because the entry is removed, a bound task is cancelled once at most.
        PreloadTask<?> remove = this.pendingTasks.remove(activity);
        if (remove != null) {
            remove.cancel();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@NonNull @NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@NonNull @NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@NonNull @NotNull Activity activity, @NonNull @NotNull Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@NonNull @NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@NonNull @NotNull Activity activity) {
    }
}
