// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.common): reads MRN's settings (same store as MRNConfig).
package com.meituan.android.mrn.common;

import android.content.Context;

public class MRNPreferences {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return MRNConfig.getBoolean(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return MRNConfig.getString(context, key, defValue);
    }
}
