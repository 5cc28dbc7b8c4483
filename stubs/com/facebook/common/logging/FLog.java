// Stand-in for Facebook's logging (com.facebook.common.logging): log calls go to android.util.Log (a = info, d = error).
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void a(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
