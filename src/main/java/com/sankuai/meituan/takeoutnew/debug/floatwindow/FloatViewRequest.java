/*
 * Carries what a float manager needs to show one view: the host activity, the view class, the mode
 * and optional extras. getTag gives the key that identifies the view, and isPersistent decides
 * whether the request is kept for replay.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks a float manager to show one AbsKitView. Mode 1 makes the request persistent: the page-local
 * manager replays it into every activity that resumes later.
 */
public class FloatViewRequest {

    public static final int MODE_ONCE = 0;
    public static final int MODE_PERSISTENT = 1;

    public Class<? extends AbsKitView> viewClass;
    public Activity activity;
    /**
     * Defaults to one-shot, and isPersistent treats only the value 1 as persistent.
     */
    public int mode = MODE_ONCE;
    public Bundle extra;
    /**
     * Optional tag; the class name is used when it is null.
     */
    public String tag;

    public FloatViewRequest(Activity activity, Class<? extends AbsKitView> viewClass) {
        this.activity = activity;
        this.viewClass = viewClass;
    }

    /**
     * Falls back to the class's fully qualified name, so a class X in package p gives "p.X".
     * Returns null when both the tag and the class are unset.
     */
    public String getTag() {
        if (tag != null) {
            return tag;
        }
        return viewClass == null ? null : viewClass.getName();
    }

    public boolean isPersistent() {
        return mode == MODE_PERSISTENT;
    }
}
