/*
 * Passes an exception's record straight on to LogReporter, which drops null records.
 */
package com.sankuai.waimai.platform.capacity.log;

/**
 * Reports caught exceptions to the log channel.
 */
public class ExceptionReporter {

    public static void report(LogRecord record) {
        LogReporter.report(record);
    }
}
