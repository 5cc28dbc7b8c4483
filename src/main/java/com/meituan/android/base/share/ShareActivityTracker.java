/*
 * Abstract base for activity lifecycle callbacks that adds only the patch hook field and leaves
 * every callback to subclasses.
 */
package com.meituan.android.base.share;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ShareActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
}
