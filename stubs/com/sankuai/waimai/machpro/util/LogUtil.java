// Stand-in for the MachPro engine's log (com.sankuai.waimai.machpro.util): to logcat.
package com.sankuai.waimai.machpro.util;

import android.util.Log;

public class LogUtil {
    public static void error(String message) {
        Log.e("MachPro", String.valueOf(message));
    }
}
