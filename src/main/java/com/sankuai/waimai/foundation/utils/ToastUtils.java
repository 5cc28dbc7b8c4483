/*
 * Toast entry points that defer to ToastUtil; the activity variant checks whether the activity is
 * finishing first.
 */
package com.sankuai.waimai.foundation.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Toasts.
 */
public class ToastUtils {

    /**
     * A toast shown while the activity is alive; nothing for a finishing one.
     */
    public static void showInActivity(Activity activity, String text) {
        // Only isFinishing is checked, not isDestroyed, unlike ContextUtils.isInvalid.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showToast(activity, text);
    }

    /**
     * A plain pass-through with the same null and empty-text handling as ToastUtil.
     */
    public static void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }
}
