// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): MRN's tagged logger, over android.util.Log.
package com.meituan.android.mrn.utils;

import android.util.Log;

public class MRNLogger2 {
    /** Logs the tag followed by the values. */
    public static void log(String tag, Object... values) {
        StringBuilder message = new StringBuilder(String.valueOf(tag));
        if (values != null) {
            for (Object value : values) {
                message.append(' ').append(value);
            }
        }
        Log.d("MRN", message.toString());
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e("MRN", String.valueOf(tag), throwable);
    }
}
