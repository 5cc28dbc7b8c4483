/*
 * Tells whether a Context can still be used for UI by unwrapping it to its Activity, if it has
 * one.
 */
package com.sankuai.waimai.foundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context helpers.
 */
public class ContextUtils {

    /**
     * True for null, or for a context whose activity is finishing or destroyed.
     */
    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Context c = context;
        // Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until it
        // reaches an Activity or a non-wrapper; stopping at a null or self-referencing base
        // prevents an endless loop.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // An Application or any other non-Activity context counts as valid.
        return false;
    }
}
