// Stand-in for the Meituan arbiter SDK (com.sankuai.meituan.arbiter.hook): its debug log.
package com.sankuai.meituan.arbiter.hook;

import android.util.Log;

public class DebugLogUtil {
    public static void d(String message) {
        if (ArbiterHook.isDebug()) {
            Log.d("Arbiter", message);
        }
    }
}
