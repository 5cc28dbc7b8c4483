/*
 * Immutable snapshot of a persistent float view request: the view class to build, its tag, its
 * mode and its extra bundle, kept so that the same view can be shown again in a later activity.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.os.Bundle;

/**
 * A persistent float view request as kept by ActivityFloatManager.savedViews.
 */
public class FloatViewRecord {

    public final Class<? extends AbsKitView> viewClass;
    public final String tag;
    public final int mode;
    public final Bundle extra;

    public FloatViewRecord(Class<? extends AbsKitView> viewClass, String tag, int mode, Bundle extra) {
        this.viewClass = viewClass;
        this.tag = tag;
        this.mode = mode;
        this.extra = extra;
    }

    public Class<? extends AbsKitView> getViewClass() {
        return viewClass;
    }

    public Bundle getExtra() {
        return extra;
    }
}
