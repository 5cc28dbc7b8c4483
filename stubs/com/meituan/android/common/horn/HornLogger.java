// Stand-in for the Horn remote-config SDK (com.meituan.android.common.horn): Horn's log; reporter is set by whoever wants reports.
package com.meituan.android.common.horn;

import android.util.Log;

import java.util.Map;

public final class HornLogger {
    /** Receives Horn's reports; null until someone sets it. */
    public static volatile Reporter reporter;

    private HornLogger() {
    }

    public static void debug(String message) {
        Log.d("Horn", message);
    }

    public interface Reporter {
        void log(String message);

        void logEvent(String event, Map<String, Object> values);
    }
}
