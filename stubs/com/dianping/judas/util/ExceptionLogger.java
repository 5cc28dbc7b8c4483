// Stand-in for the Judas analytics SDK (com.dianping.judas.util): logs caught throwables.
package com.dianping.judas.util;

import android.util.Log;

public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e("Judas", "caught", throwable);
    }
}
