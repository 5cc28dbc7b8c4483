// Stand-in for Facebook's logging (com.facebook.common.logging.a): r logs a warning through android.util.Log.
package com.facebook.common.logging;

import android.util.Log;

public class a {
    public static void r(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
