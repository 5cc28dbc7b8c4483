/*
 * Keeps a process-wide list of floating overlay views and attaches them to each activity's decor
 * view as it starts. register hooks the lifecycle callbacks. addOverlay lists an item and, if an
 * activity is known, shows it on the main thread, while removeOverlay detaches its views from
 * every activity. Each OverlayItem holds its views per activity in a weak map, so showOverlay
 * reuses a view already made for that activity. An optional DragTouchListener lets the user move
 * the view, and its last position carries over to the other activities.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FloatViewManager {
    /**
     * Guards register so the callbacks are added to the Application only once.
     */
    public boolean registered = false;
    /**
     * Items in the order they were added; onActivityStarted walks this list to show each item in
     * the new activity.
     */
    public List<OverlayItem> overlays;
    public static FloatViewManager sInstance = new FloatViewManager();
    /**
     * Weak so the manager does not keep an activity alive; set in onActivityStarted and used when
     * add or remove is called without an activity.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Initial placement for an overlay: Float.MIN_VALUE in either coordinate leaves that axis
     * where layout puts it, and enabled turns on dragging.
     */
    public static class PositionConfig {
        public float posX = Float.MIN_VALUE;
        public float posY = Float.MIN_VALUE;
        public boolean enabled;
    }
    /**
     * Builds the overlay view for a given activity; returning null makes showOverlay skip that
     * activity.
     */
    public interface ViewFactory {
        public View createView(Activity activity);
    }
    /**
     * Moves the view with the finger and treats a short gesture as a click. One instance is shared
     * by all views of an item, so lastX and lastY hold the last dragged position from whichever
     * activity it happened in.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        public float downX, downY; // 记录按下的坐标
        public float offsetX, offsetY; // 记录偏移量
        public float lastX = Float.MIN_VALUE, lastY = Float.MIN_VALUE; // 记录拖动后的最终位置
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下：记录初始坐标
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Keeps the gap between the finger and the view's corner so the view does not
                    // jump when moving starts; e.g. a touch at raw 300 on a view at x 250 gives
                    // offset 50, and a move to 400 puts the view at 350.
                    offsetX = event.getRawX() - v.getX();
                    offsetY = event.getRawY() - v.getY();
                    break;

                case MotionEvent.ACTION_MOVE: // 移动：更新位置
                    lastX = event.getRawX() - offsetX;
                    lastY = event.getRawY() - offsetY;
                    // 更新控件位置
                    v.setX(lastX);
                    v.setY(lastY);
                    break;

                // Uses the net distance since down, not the path, so a drag that ends within 50 px
                // of its start also clicks; e.g. 30 px right and 40 px down clicks, 60 px right
                // does not.
                case MotionEvent.ACTION_UP: // 松手：判断是否为点击
                    // 距离不超过阈值（50px），判定为点击
                    if (Math.abs(event.getRawX() - downX) <= 50
                            && Math.abs(event.getRawY() - downY) <= 50) {
                        v.performClick(); // 手动触发点击事件
                    }
                    break;
            }
            // Returning true for every action keeps the view receiving the rest of the gesture,
            // which is why the click has to be fired by hand above.
            return true; // 消费，拦截事件
        }
        public static float getLastX(DragTouchListener listener) {
            return listener.lastX;
        }

        public static float getLastY(DragTouchListener listener) {
            return listener.lastY;
        }
    }
    public static class OverlayItem {
        /**
         * Weak keys let a destroyed activity and its view be collected even without
         * onActivityDestroyed.
         */
        public Map<Activity, View> viewsByActivity = new WeakHashMap<>();
        /**
         * When non-null, the item appears only in activities whose fully qualified class name
         * equals this; null means every activity.
         */
        public String name;
        public ViewFactory factory;
        public PositionConfig position;
        public DragTouchListener dragListener;
        public OverlayItem(PositionConfig position, ViewFactory factory) {
            this(null, position, factory);
        }
        public OverlayItem(String name, PositionConfig position, ViewFactory factory) {
            this.factory = factory;
            this.name = name;
            this.position = position;
            // Dragging exists only when a position config is given with enabled set; otherwise
            // dragListener stays null and the view stays put.
            if (position != null && position.enabled) {
                this.dragListener = new DragTouchListener();
            }
        }
        public static String getName(OverlayItem item) {
            return item.name;
        }
        public static DragTouchListener getDragListener(OverlayItem item) {
            return item.dragListener;
        }
        public static PositionConfig getPosition(OverlayItem item) {
            return item.position;
        }
        public static ViewFactory getFactory(OverlayItem item) {
            return item.factory;
        }
    }
    public static FloatViewManager getInstance() {
        return sInstance;
    }

    public FloatViewManager() {
        overlays = new LinkedList<>();
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == null) { return; }
            // Every started activity becomes current and is offered each listed item; showOverlay
            // filters by name and reuses a view made earlier for the same activity.
            currentActivity = new WeakReference<>(activity);
            for (OverlayItem item : overlays) {
                showOverlay(item, activity);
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
        public void onActivityDestroyed(Activity activity) {
            if (activity == null) { return; }
            for (OverlayItem item: overlays) {
                if (item == null) { continue; }
                // Only items that could have shown in this activity drop their mapping, so the map
                // no longer holds the destroyed activity's view.
                if (OverlayItem.getName(item) == null || OverlayItem.getName(item).equals(activity.getClass().getName())) {
                    item.viewsByActivity.remove(activity);
                }
            }
        }
    };
    public void register(Application application) {
        if (registered || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registered = true;
    }
    public void addOverlay(OverlayItem item, Activity activity) {
        if (item == null) { return; }
        overlays.add(item);
        // Falls back to the current activity only when none is passed; if that weak reference was
        // cleared, activity stays null.
        if (activity == null && currentActivity != null) {
            activity = currentActivity.get();
        }
        Activity finalActivity = activity;
        // With no activity yet, the listed item is shown when the next activity starts.
        if (finalActivity == null) { return; }
        // Posting keeps view creation on the UI thread; when called from the main thread it runs
        // right away.
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatViewManager.this.showOverlay(item, finalActivity);
            }
        });
    }
    public void removeOverlay(OverlayItem item, Activity activity) {
        if (item == null || !overlays.contains(item)) { return; }
        if (activity == null && currentActivity != null) {
            activity = currentActivity.get();
        }
        // With no views shown anywhere, the item can be unlisted at once without a main-thread
        // pass.
        if (item.viewsByActivity == null || item.viewsByActivity.size() == 0) {
            overlays.remove(item);
            return;
        }
        Activity finalActivity = activity;
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The passed activity is handled first even if it is finishing, a case the loop
                // below skips.
                if (finalActivity != null) {
                    View view = item.viewsByActivity.get(finalActivity);
                    if (view != null) {
                        ViewGroup contentView = (ViewGroup) finalActivity.getWindow().getDecorView();
                        contentView.removeView(view);
                    }
                }
                // Detaches the view from every other live activity; removeView on a group that
                // does not hold the view does nothing, so visiting the passed activity again is
                // harmless.
                for (Map.Entry<Activity, View> entry: item.viewsByActivity.entrySet()) {
                    View view = entry.getValue();
                    Activity act = entry.getKey();
                    if (view == null || act == null || act.isFinishing()) { continue; }
                    ViewGroup contentView = (ViewGroup) act.getWindow().getDecorView();
                    if (contentView == null) { continue; }
                    contentView.removeView(view);
                }
                item.viewsByActivity.clear();
                // Unlisting stops onActivityStarted from showing the item in later activities.
                overlays.remove(item);
            }
        });
    }

    /**
     * Callers pass a non-null activity: it is dereferenced for the name check and to reach the
     * decor view.
     */
    public void showOverlay(OverlayItem item, Activity activity) {
        if (item == null) { return; }
        if (OverlayItem.getName(item) != null && !OverlayItem.getName(item).equals(activity.getClass().getName())) { return; }
        View view = item.viewsByActivity.get(activity);
        if (view == null) {
            view = OverlayItem.getFactory(item).createView(activity);
            if (view == null) { return; }
            // Config position first, then bindDragListener restores any dragged position over it,
            // so a moved overlay keeps the user's spot in new activities.
            applyPosition(view, item);
            bindDragListener(view, item);
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
            // Added straight to the decor view at its content size, so it floats above the
            // activity's own layout.
            contentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.viewsByActivity.put(activity, view);
        } else {
            // A view already in this activity is kept, and only its position is synced to the
            // latest drag.
            restoreDragPosition(view, item);
        }
    }
    public void bindDragListener(View view, OverlayItem item) {
        if (item != null && OverlayItem.getDragListener(item) != null) {
            view.setOnTouchListener(OverlayItem.getDragListener(item));
            restoreDragPosition(view, item);
        }
    }
    public void restoreDragPosition(View view, OverlayItem item) {
        DragTouchListener listener = OverlayItem.getDragListener(item);
        if (listener == null) { return; }
        // Float.MIN_VALUE means no drag yet on that axis, so the position from applyPosition
        // stays.
        if (DragTouchListener.getLastX(listener) != Float.MIN_VALUE) {
            view.setX(DragTouchListener.getLastX(listener));
        }
        if (DragTouchListener.getLastY(listener) != Float.MIN_VALUE) {
            view.setY(DragTouchListener.getLastY(listener));
        }
    }
    public void applyPosition(View view, OverlayItem item) {
        PositionConfig position = OverlayItem.getPosition(item);
        if (position == null) { return; }
        if (position.posX != Float.MIN_VALUE) {
            view.setX(position.posX);
        }

        if (position.posY != Float.MIN_VALUE) {
            view.setY(position.posY);
        }
    }

}
