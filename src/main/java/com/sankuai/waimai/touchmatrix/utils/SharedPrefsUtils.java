/*
 * Reads boolean and long values from the CIPStorageCenter store named by SP_NAME. Each read
 * returns the caller's default when the context is null or the read throws ClassCastException.
 */
package com.sankuai.waimai.touchmatrix.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

@SuppressLint("ApplySharedPref")
public class SharedPrefsUtils {

    private static final String SP_NAME = "t_matrix_sp";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            // The store is looked up again on each call rather than cached.
            CIPStorageCenter preferences = CIPStorageCenter.instance(context, SP_NAME, 1);

            // A ClassCastException, such as from a key stored with another type, is swallowed and
            // the default is returned.
            try {
                return preferences.getBoolean(key, defaultValue);
            } catch (ClassCastException ignored) {
            }
            return defaultValue;
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            CIPStorageCenter preferences = CIPStorageCenter.instance(context, SP_NAME, 1);

            try {
                return preferences.getLong(key, defaultValue);
            } catch (ClassCastException ignored) {
            }
            return defaultValue;
        }
    }
}
