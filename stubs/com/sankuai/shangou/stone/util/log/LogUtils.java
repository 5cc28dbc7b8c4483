// Stand-in for the Stone base library (com.sankuai.shangou.stone.util.log): logging.
package com.sankuai.shangou.stone.util.log;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(Throwable throwable) {
        Log.e("Stone", "error", throwable);
    }
}
