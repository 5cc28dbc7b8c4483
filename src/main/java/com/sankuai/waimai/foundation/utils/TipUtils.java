/*
 * Shows toasts from a string resource or from plain text; ToastUtil handles the null and empty
 * checks.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;

/**
 * Short tips shown as toasts.
 */
public class TipUtils {

    public static void showTip(Context context, int textRes) {
        if (context == null) {
            return;
        }
        // The null check must come before getString, which would otherwise throw; an unknown
        // resource id throws Resources.NotFoundException.
        ToastUtil.showToast(context, context.getString(textRes));
    }

    public static void showTipText(Context context, String text) {
        ToastUtil.showToast(context, text);
    }
}
