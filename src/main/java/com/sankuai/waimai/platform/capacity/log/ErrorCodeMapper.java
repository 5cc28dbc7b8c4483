/*
 * Sends one metric per error code through the platform channel. The metric's tag is key and its
 * value is value. The code and the count go along as optional fields, and the log message is
 * empty.
 */
package com.sankuai.waimai.platform.capacity.log;

import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;

/**
 * Reports error codes as metrics: key names the metric, code goes along as a tag, value is the
 * measured value and count how often it happened.
 */
public class ErrorCodeMapper {
    public static final ErrorCodeMapper instance = new ErrorCodeMapper();

    public static ErrorCodeMapper getInstance() {
        return instance;
    }

    public void report(int code, String key, long value, int count) {
        HashMap<String, Object> tags = new HashMap<>();
        // For example, report(500, "net.err", 120, 3) gives the tag "net.err", the value 120 and
        // the optional fields {code=500, count=3}.
        tags.put("code", code);
        tags.put("count", count);
        com.meituan.android.common.babel.a.f(new Log.Builder("")
                .reportChannel(LogReporter.CHANNEL)
                .tag(key)
                .value(value)
                .optional(tags)
                .build());
    }
}
