/*
 * Compares epoch-millisecond timestamps by whole-day index, dividing by 86,400,000 ms, so days are
 * UTC days rather than local ones.
 */
package com.meituan.android.mrn.utils;

public class DateUtils {

    public static boolean isSameDay(long ts1, long ts2) {
        if (ts2 / (24 * 60 * 60 * 1000) == ts1 / (24 * 60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long ts1) {
        return isSameDay(ts1, System.currentTimeMillis());
    }
}
