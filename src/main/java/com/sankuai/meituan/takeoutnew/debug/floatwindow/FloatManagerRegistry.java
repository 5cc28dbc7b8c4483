/*
 * Lazily created singleton that forwards float-view and activity lifecycle calls to the one
 * manager chosen at init, checking for null before each forward. The window manager fetched at
 * init is shared with views: EntranceKitView.moveTo uses it to move the overlay icon.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.sankuai.meituan.takeoutnew.debug.entrance.EntranceKitView;

/**
 * Holds the float manager in use: ActivityFloatManager (views inside each activity) when
 * FloatGlobals.enabled, otherwise GlobalFloatManager (an overlay window). init adds the debug
 * entrance icon. Calls before init do nothing.
 */
public class FloatManagerRegistry {

    public static FloatManagerRegistry instance;

    public Application application;
    public WindowManager windowManager;
    public BaseFloatManager floatManager;

    /**
     * Synchronized so that concurrent first calls share one instance; init itself is not
     * synchronized.
     */
    public static synchronized FloatManagerRegistry getInstance() {
        if (instance == null) {
            instance = new FloatManagerRegistry();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        // Set before GlobalFloatManager is built, since its constructor reads it.
        this.windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        // The mode is fixed at init; changing FloatGlobals.enabled later keeps the manager that
        // was already built.
        if (FloatGlobals.enabled) {
            floatManager = new ActivityFloatManager(application);
        } else {
            floatManager = new GlobalFloatManager(application);
        }
        // No activity exists yet at application init, so the request carries null.
        addEntrance(null);
    }

    /**
     * Requests the entrance icon as a persistent view. The page-local manager only records it and
     * shows it in each activity on resume; the global manager adds it to its window when overlays
     * are allowed.
     */
    public void addEntrance(Activity activity) {
        if (floatManager == null) {
            return;
        }
        // Without overlay permission the global manager gets no request; afterActivityResumed
        // tries again later.
        if (floatManager instanceof GlobalFloatManager && !canDrawOverlays()) {
            return;
        }
        FloatViewRequest request = new FloatViewRequest(activity, EntranceKitView.class);
        request.mode = FloatViewRequest.MODE_PERSISTENT;
        floatManager.addFloatView(request);
    }

    public boolean canDrawOverlays() {
        // Below API 23 the permission check is skipped and counts as allowed, as it also does
        // before init, when application is still null.
        return Build.VERSION.SDK_INT < 23 || application == null || Settings.canDrawOverlays(application);
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void addFloatView(FloatViewRequest request) {
        if (floatManager != null) {
            floatManager.addFloatView(request);
        }
    }

    public void showViews() {
        if (floatManager != null) {
            floatManager.showViews();
        }
    }

    public void hideViews() {
        if (floatManager != null) {
            floatManager.hideViews();
        }
    }

    /**
     * In overlay mode the permission may have been granted while the app was away (init asks for
     * it), so the entrance is added once an activity is back; GlobalFloatManager keeps one view per
     * class, so repeats only refresh it.
     */
    public void afterActivityResumed(Activity activity) {
        // The page-local manager handles resume through onActivityResumed, so only overlay mode
        // requests the entrance again here.
        if (floatManager instanceof GlobalFloatManager) {
            addEntrance(activity);
        }
    }

    public void onActivityCreated(Activity activity) {
        if (floatManager != null) {
            floatManager.onActivityCreated(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        if (floatManager != null) {
            floatManager.onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        if (floatManager != null) {
            floatManager.onActivityPaused(activity);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        if (floatManager != null) {
            floatManager.onActivityDestroyed(activity);
        }
    }
}
