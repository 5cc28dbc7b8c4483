/*
 * Lazily creates two random ids under the class lock, so concurrent first calls agree on one
 * value, which then lasts until the process ends.
 */
package com.meituan.android.common.statistics.session;

import android.content.Context;

import java.util.UUID;

/**
 * Session ids. Both are made once per process: msid names this run of the app in reports,
 * app_session ties together the events of one launch.
 */
public final class IdUtils {
    private static volatile String msid;
    private static volatile String appSession;

    private IdUtils() {
    }

    public static synchronized String getMsid(Context context) {
        if (msid == null) {
            // The 32 hex digits of a dash-free UUID followed by the current epoch milliseconds, so
            // the id also records when it was made.
            msid = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis();
        }
        return msid;
    }

    public static synchronized String getAppSession(Context context) {
        if (appSession == null) {
            appSession = UUID.randomUUID().toString();
        }
        return appSession;
    }
}
