/*
 * Manages debug float views that live inside one activity's window, keyed first by activity and
 * then by tag. addFloatView builds a view from the request class, places it in a full-screen
 * container attached to the activity's decor view, and stores it; a repeat tag refreshes the
 * stored view instead. Requests marked persistent are kept in savedViews and replayed into each
 * activity as it resumes, so they reappear on every page. Pause, resume and destroy reach only the
 * views of the matching activity, while showViews and hideViews reach the views of every tracked
 * activity.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 页面内局部浮窗控制类
public class ActivityFloatManager extends BaseFloatManager {

    /**
     * Keeps the application context rather than the passed one, so the manager does not hold on to
     * an activity through it.
     */
    public ActivityFloatManager(Context context) {
        appContext = context.getApplicationContext();
        activityViews = new HashMap<>();
        savedViews = new HashMap<>();

    }

    public Context appContext;
    /**
     * Views per activity, each inner map keyed by request tag; an activity's entry is dropped only
     * in onActivityDestroyed.
     */
    public Map<Activity, Map<String, AbsKitView>> activityViews;
    /**
     * Persistent requests by tag, replayed into every activity in onActivityResumed.
     */
    public Map<String, FloatViewRecord> savedViews;

    @Override
    public void showViews() {
        // Notifies the views of every tracked activity, not only the visible one.
        Iterator viewMapIterator = this.activityViews.values().iterator();

        while (viewMapIterator.hasNext()) {
            Map<String, AbsKitView> ActivityView = (Map) viewMapIterator.next();
            Iterator viewIterator = ActivityView.values().iterator();

            while (viewIterator.hasNext()) {
                AbsKitView view = (AbsKitView) viewIterator.next();
                view.onEnterForeground();
            }
        }
    }

    @Override
    public void hideViews() {
        Iterator viewMapIterator = this.activityViews.values().iterator();

        while (viewMapIterator.hasNext()) {
            Map<String, AbsKitView> ActivityView = (Map) viewMapIterator.next();
            Iterator viewIterator = ActivityView.values().iterator();

            while (viewIterator.hasNext()) {
                AbsKitView view = (AbsKitView) viewIterator.next();
                view.onEnterBackground();
            }
        }

    }

    @Override
    public void addFloatView(FloatViewRequest request) {
        if (request.viewClass == null) {
            return;
        }

        // Runs before the activity check, so a persistent request with no activity is still
        // recorded and its view appears when the next activity resumes.
        this.updateSavedView(request);
        Activity activity = request.activity;
        if (activity == null) {
            return;
        }

        Map<String, AbsKitView> targetActivityViews = this.activityViews.get(activity);
        if (targetActivityViews == null) {
            targetActivityViews = new HashMap<>();
            this.activityViews.put(request.activity, targetActivityViews);
        }


        // One view per tag per activity: a repeat request refreshes the existing view rather than
        // stacking a second copy.
        AbsKitView insertedView = targetActivityViews.get(request.getTag());
        if (insertedView != null) {
            insertedView.refreshView(request.getTag(), true);
        } else {
            try {
                // newInstance needs an accessible no-argument constructor; any failure here or
                // later in this block is only logged, and the view is then left out of the map.
                AbsKitView view = request.viewClass.newInstance();
                // All settings are applied before performCreate, and the root view and layout
                // params are read only after it.
                view.setMode(request.mode);
                view.setExtra(request.extra);
                view.setTag(request.getTag());
                view.setActivity(request.activity);
                view.performCreate(this.appContext);
                View insertedViewPanel = view.getRootView();
                FrameLayout.LayoutParams params = view.getNormalLayoutParams();
                FrameLayout contentLayout = getContentLayout(request.activity);
                contentLayout.addView(insertedViewPanel, params);
                targetActivityViews.put(view.getTag(), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroys each view of this activity, then drops the entry so the map stops referencing
        // the finished activity.
        Map<String, AbsKitView> result = getActivityViews(activity);
        if (result == null) {
            return;
        }

        Iterator viewIterator = result.values().iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.performDestroy();
        }

        this.activityViews.remove(activity);
    }

    //获取浮窗容器
    public final FrameLayout getContentLayout(final Activity activity) {
        // Reuses the container found by its fixed id, so every float view of one activity shares a
        // single layer on top of the decor view.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout contentLayout = (FrameLayout) decorView.findViewById(DebugViewIds.kit_contentview_id);
        if (contentLayout != null) {
            return contentLayout;
        } else {
            contentLayout = new KitContentLayout(this.appContext, 100);
            contentLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean back = false;
                    // On back, the first view in map iteration order whose shouldDealBackKey is
                    // true decides the result; if none claims it, false lets the key pass on
                    // normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Map<String, AbsKitView> result = getActivityViews(activity);
                        if (result != null && result.size() != 0) {
                            Iterator viewIterator = result.values().iterator();

                            while (viewIterator.hasNext()) {
                                AbsKitView view = (AbsKitView) viewIterator.next();
                                if (view.shouldDealBackKey()) {
                                    back = view.onBackPressed();

                                    break;
                                }
                            }
                        }
                    }

                    return back;
                }
            });
            // Children may draw outside the container's bounds and padding.
            contentLayout.setClipChildren(false);
            contentLayout.setClipToPadding(false);
            // Focus is requested so the key listener above receives back-key events.
            contentLayout.setFocusable(true);
            contentLayout.setFocusableInTouchMode(true);
            contentLayout.requestFocus();
            contentLayout.setId(DebugViewIds.kit_contentview_id);
            // -1 is MATCH_PARENT on both axes, so the container covers the whole decor view.
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            contentLayout.setLayoutParams(contentLayoutParams);
            decorView.addView(contentLayout);
            return contentLayout;
        }
    }

    @NonNull
    public Map<String, AbsKitView> getActivityViews(Activity activity) {
        if (activity == null) {
            return Collections.emptyMap();
        } else {
            // Never returns null: a null or unknown activity yields an immutable empty map, so
            // callers must not add to the result.
            return activityViews.get(activity) == null ? Collections.<String, AbsKitView>emptyMap() : activityViews.get(activity);
        }
    }

    public void updateSavedView(FloatViewRequest request) {
        if (request == null) {
            return;
        }

        // A persistent request overwrites the record under its tag; a non-persistent one with the
        // same tag deletes it, which stops that view being replayed.
        if (request.isPersistent()) {
            this.savedViews.put(request.getTag(), createSavedView(request));
        } else {
            this.savedViews.remove(request.getTag());
        }
    }

    public final FloatViewRecord createSavedView(FloatViewRequest request) {
        FloatViewRecord record = new FloatViewRecord(request.viewClass, request.getTag(), 1, request.extra);
        return record;
    }

    @Override
    public void onActivityCreated(final Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only this activity's views are paused; the map is never null, so no check is needed.
        Map<String, AbsKitView> views = this.getActivityViews(activity);
        Iterator viewIterator = views.values().iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onPause();
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Saved records are replayed first, so views created here also get onResume in the loop
        // below; a replay whose tag already exists in this activity is only refreshed.
        Iterator recordIterator = this.savedViews.values().iterator();

        while (recordIterator.hasNext()) {
            FloatViewRecord record = (FloatViewRecord) recordIterator.next();
            FloatViewRequest request = new FloatViewRequest(activity, record.getViewClass());
            request.mode = 1;
            request.extra = record.getExtra();
            this.addFloatView(request);
        }

        Map<String, AbsKitView> views = this.getActivityViews(activity);
        Iterator viewIterator = views.values().iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onResume();
        }

    }
}
