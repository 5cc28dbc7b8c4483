/*
 * Base for a float view. performCreate keeps the context and builds rootView through onCreateView,
 * the layout-param methods give the default placement for page and overlay use, and performDestroy
 * detaches and drops the view. The pause, resume and back-key hooks do nothing or return false by
 * default, for subclasses to override. Foreground and background changes switch the visibility of
 * rootView.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * One float view shown by a float manager. Managers create it by reflection (a public no-argument
 * constructor is needed), call performCreate, and add getRootView with getNormalLayoutParams
 * (inside an activity) or getSystemLayoutParams (overlay window).
 */
public abstract class AbsKitView {

    public Context context;
    public View rootView;
    public int mode;
    public Bundle extra;
    public String tag;
    /**
     * Weak, so a float view kept by a manager does not keep a finished activity alive.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Builds the view tree shown by this float view.
     */
    public abstract View onCreateView(Context context);

    public void performCreate(Context context) {
        this.context = context;
        // rootView stays null until this runs, and every visibility method checks for null, so
        // calls made before create do nothing.
        this.rootView = onCreateView(context);
    }

    /**
     * Takes the view out of its parent and drops it.
     */
    public void performDestroy() {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            // Only a ViewGroup parent, as in the page case, is detached here.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        rootView = null;
        activityRef = null;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Layout params inside the page container: wrap content at the top left corner.
     */
    public FrameLayout.LayoutParams getNormalLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /**
     * Layout params for an overlay window: wrap content, not focusable, at the top left corner.
     */
    public WindowManager.LayoutParams getSystemLayoutParams() {
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the window below, and TRANSLUCENT allows pixels
        // that are not opaque, such as the corners around a round icon.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-left gravity, the x and y that subclasses set are offsets from that corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setActivity(Activity activity) {
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Called when the same view is requested again; show makes it visible.
     */
    public void refreshView(String tag, boolean show) {
        // Nothing is hidden here: with show false the view keeps its current visibility.
        if (show && rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The app came to the foreground (its first activity started).
     */
    public void onEnterForeground() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The app went to the background (its last activity stopped).
     */
    public void onEnterBackground() {
        if (rootView != null) {
            // GONE keeps the view attached but takes it out of layout, so onEnterForeground can
            // show it again without re-adding it.
            rootView.setVisibility(View.GONE);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * True when this view wants the back key of the page it is on.
     */
    public boolean shouldDealBackKey() {
        return false;
    }

    /**
     * Handles the back key; true consumes it.
     */
    public boolean onBackPressed() {
        return false;
    }
}
