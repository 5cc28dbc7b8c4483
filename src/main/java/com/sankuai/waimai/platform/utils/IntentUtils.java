/*
 * One guarded read of a boolean extra that turns a null intent or a failing read into the caller's
 * default.
 */
package com.sankuai.waimai.platform.utils;

import android.content.Intent;

/**
 * Intent helpers that survive bad extras.
 */
public class IntentUtils {

    /**
     * The boolean extra, defValue for a null intent or extras that cannot be read.
     */
    public static boolean getBooleanExtra(Intent intent, String name, boolean defValue) {
        if (intent == null) {
            return defValue;
        }
        try {
            return intent.getBooleanExtra(name, defValue);
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
