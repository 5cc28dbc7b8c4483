/*
 * Forwards a format string and its arguments to Logger.debug, so output depends on Logger.enabled.
 */
package com.sankuai.waimai.foundation.utils.log;

/**
 * Formatted debug lines.
 */
public class LogUtils {

    public static void logFormatted(String tag, String format, Object... args) {
        Logger.debug(tag, format, args);
    }
}
