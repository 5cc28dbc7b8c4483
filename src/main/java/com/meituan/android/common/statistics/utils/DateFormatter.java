/*
 * Formats epoch milliseconds as a calendar day.
 */
package com.meituan.android.common.statistics.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * The day of the given time, as yyyy-MM-dd in the device's time zone.
     */
    public static String format(long timeMillis) {
        // SimpleDateFormat is not thread-safe, so a new one per call lets any thread format.
        // Locale.US keeps the digits ASCII; 0 gives 1970-01-01 in UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
