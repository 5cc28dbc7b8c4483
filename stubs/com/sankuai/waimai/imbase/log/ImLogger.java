// Stand-in for the waimai IM base library's logger (com.sankuai.waimai.imbase.log): debug lines go to logcat.
package com.sankuai.waimai.imbase.log;

import android.util.Log;

public class ImLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
