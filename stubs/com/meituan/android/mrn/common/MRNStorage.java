// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.common): writes MRN's settings (same store as MRNConfig).
package com.meituan.android.mrn.common;

import android.content.Context;

public class MRNStorage {
    public static void putBoolean(Context context, String key, boolean value) {
        MRNConfig.setBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return MRNConfig.getBoolean(context, key, defValue);
    }
}
