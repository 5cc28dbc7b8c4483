// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): MRN's logger, over android.util.Log.
package com.meituan.android.mrn.utils;

import android.util.Log;

public class MRNLogger {
    public static void error(String tag, Throwable throwable) {
        Log.e("MRN", String.valueOf(tag), throwable);
    }
}
