// Stand-in for the Badge SDK (com.meituan.android.common.badge): there is no report server; r() takes the app's info once
// and keeps the last report in memory.
package com.meituan.android.common.badge;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b {
    private static volatile Map<String, String> lastReport = Collections.emptyMap();

    private b() {
    }

    /** Starts Badge with the app's info provider; listener (may be null) gets the first report. */
    public static void r(Context context, InfoProvider infoProvider, ReportListener listener) {
        Map<String, String> info = infoProvider == null ? null : infoProvider.getInfo();
        lastReport = info == null ? Collections.<String, String>emptyMap() : new HashMap<>(info);
        if (listener != null) {
            listener.onReported(lastReport);
        }
    }
}
