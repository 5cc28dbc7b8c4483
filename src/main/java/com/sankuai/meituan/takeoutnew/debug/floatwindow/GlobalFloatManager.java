/*
 * Manages debug float views added straight to the system WindowManager, so a view stays on screen
 * across activities instead of belonging to one page. Views are kept in a list, and addFloatView
 * creates at most one view per class, refreshing an existing instance instead. Foreground,
 * background, pause and resume calls reach every view whichever activity triggered them, while
 * activity creation and destruction are ignored.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GlobalFloatManager extends BaseFloatManager {

    public WindowManager windowManager;
    public List<AbsKitView> views;
    public Context appContext;

    public GlobalFloatManager(Context context) {
        // Taken from the registry once, at construction; this manager keeps using that same
        // instance afterwards.
        this.windowManager = FloatManagerRegistry.getInstance().getWindowManager();
        this.views = new ArrayList<>();
        this.appContext = context.getApplicationContext();
    }


    @Override
    public void showViews() {
        Iterator viewIterator = views.iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onEnterForeground();
        }

    }

    @Override
    public void hideViews() {
        Iterator viewIterator = views.iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onEnterBackground();
        }

    }


    @Override
    public void addFloatView(FloatViewRequest request) {
        if (request.viewClass == null) {
            return;
        }

        for (AbsKitView view : views) {
            // isInstance also matches subclasses, so a request for a parent class reuses a
            // subclass view already shown instead of creating a new one.
            if (request.viewClass.isInstance(view)) {
                view.refreshView(view.getTag(), true);
                return;
            }
        }

        try {
            // Unlike the per-activity manager, mode and activity are not set here; any failure is
            // only logged and the view is not added to the list.
            AbsKitView view = request.viewClass.newInstance();
            view.setExtra(request.extra);
            view.setTag(request.getTag());
            view.performCreate(this.appContext);
            View insertedViewPanel = view.getRootView();
            this.windowManager.addView(insertedViewPanel, view.getSystemLayoutParams());
            views.add(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(final Activity activity) {

    }

    /**
     * The activity argument is ignored; views sharing a tag collapse to the last one in list
     * order, so only that one gets pause and resume.
     */
    public Map<String, AbsKitView> getViewMap(Activity activity) {
        Map<String, AbsKitView> map = new HashMap<>();
        for (AbsKitView view : views) {
            map.put(view.getTag(), view);
        }

        return map;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Map<String, AbsKitView> views = this.getViewMap(activity);
        Iterator viewIterator = views.values().iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onPause();
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Map<String, AbsKitView> views = this.getViewMap(activity);
        Iterator viewIterator = views.values().iterator();

        while (viewIterator.hasNext()) {
            AbsKitView view = (AbsKitView) viewIterator.next();
            view.onResume();
        }

    }
}
