/*
 * Holds the fields of one log entry. toMap turns them into the optional fields LogReporter sends.
 */
package com.sankuai.waimai.platform.capacity.log;

import java.util.HashMap;
import java.util.Map;

/**
 * One built log entry of the platform's log channel.
 */
public class LogRecord {
    public String source;
    public String type;
    public String module;
    public String message;
    public String extra;
    public String detail;
    /**
     * The time is stamped when the record is created, not when it is built or reported.
     */
    public long time = System.currentTimeMillis();

    /**
     * Fields that were never set go in as null values. detail is left out, because LogReporter
     * sends it separately as the details.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("type", type);
        map.put("module", module);
        map.put("message", message);
        map.put("extra", extra);
        map.put("time", time);
        return map;
    }
}
