/*
 * Contract for a float view manager: show or hide all its views, add one from a request, and react
 * to activity lifecycle events.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;

public interface FloatViewController {
    void showViews();

    void hideViews();

    void addFloatView(FloatViewRequest request);

    void onActivityDestroyed(Activity activity);

    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
