// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.common): MRN's settings, kept in its CIPS
// channel (the same store MRNPreferences and MRNStorage read and write).
package com.meituan.android.mrn.common;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class MRNConfig {
    static CIPStorageCenter store(Context context) {
        return CIPStorageCenter.instance(context, MRNStorageHelper.getStorageChannel(context));
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : store(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : store(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        if (context != null) {
            store(context).setString(key, value);
        }
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if (context != null) {
            store(context).setBoolean(key, value);
        }
    }
}
