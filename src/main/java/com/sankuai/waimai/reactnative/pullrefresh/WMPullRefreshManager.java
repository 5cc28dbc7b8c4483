/*
 * Exposes a pull-to-refresh layout to React Native as "WMPullRefreshView": each element gets a new
 * WMPullRefreshLayout, and every child the JS side adds goes through addContent instead of the
 * default ViewGroup path.
 */
package com.sankuai.waimai.reactnative.pullrefresh;

import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * "WMPullRefreshView": the platform's pull-to-refresh header over the element's content.
 */
public class WMPullRefreshManager extends ViewGroupManager<WMPullRefreshLayout> {

    @Override
    public String getName() {
        return "WMPullRefreshView";
    }

    @Override
    protected WMPullRefreshLayout createViewInstance(ThemedReactContext reactContext) {
        return new WMPullRefreshLayout(reactContext);
    }

    @Override
    public void addView(WMPullRefreshLayout parent, View child, int index) {
        parent.addContent(child, index);
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(WMPullRefreshLayout view, boolean refreshing) {
        // Only false reaches the layout: setting true starts nothing here, so JS can only end a
        // refresh.
        if (!refreshing) {
            view.finishRefresh();
        }
    }
}
