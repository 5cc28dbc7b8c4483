/*
 * Builds one Log from a LogRecord: the record's message, its type as the tag, its toMap fields and
 * the details. The Log goes out on the shared channel that ErrorCodeMapper also uses.
 */
package com.sankuai.waimai.platform.capacity.log;

import com.meituan.android.common.kitefly.Log;

/**
 * Sends platform log records to the log channel (Babel), under their source and type.
 */
public class LogReporter {
    public static final String CHANNEL = "waimai_platform";

    public static void report(LogRecord record) {
        // A null record is dropped without a log.
        if (record == null) {
            return;
        }
        com.meituan.android.common.babel.a.f(new Log.Builder(record.message)
                .reportChannel(CHANNEL)
                .tag(record.type)
                .optional(record.toMap())
                .details(record.detail != null ? record.detail : record.message)
                .build());
    }
}
