/*
 * Writes to logcat through android.util.Log. Formatting falls back to the raw message when it
 * fails.
 */
package com.sankuai.waimai.foundation.utils.log;

import android.util.Log;

/**
 * Logging to logcat. Debug lines (d, debug, LogBuilder.log) are written only while enabled is
 * set; errors always are.
 */
public class Logger {

    /**
     * Starts false, so debug lines are dropped until some code sets it.
     */
    public static boolean enabled;

    public static void d(String tag, String message) {
        if (!enabled) {
            return;
        }
        // String.valueOf makes a null message print as "null".
        Log.d(tag, String.valueOf(message));
    }

    /**
     * message may be a String.format pattern for args.
     */
    public static void debug(String tag, String message, Object... args) {
        if (!enabled) {
            return;
        }
        Log.d(tag, String.valueOf(format(message, args)));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    /**
     * A debug line; message may be a String.format pattern for args.
     */
    public static void log(String tag, String message, Object... args) {
        debug(tag, message, args);
    }

    /**
     * An info line, written whatever enabled says; message may be a String.format pattern for args.
     */
    public static void info(String tag, String message, Object... args) {
        Log.i(tag, String.valueOf(format(message, args)));
    }

    private static String format(String message, Object... args) {
        // Formatting runs only with a non-null pattern and at least one argument, so a message
        // with a stray % and no args is printed as is.
        if (message != null && args != null && args.length > 0) {
            try {
                // A pattern that does not match its args, e.g. %d with a String, throws
                // IllegalFormatException, and the raw pattern is returned instead.
                return String.format(message, args);
            } catch (RuntimeException e) {
                return message;
            }
        }
        return message;
    }

    public static void logException(Throwable throwable) {
        // The tag is always "Logger"; the text is the throwable's toString, followed by its stack
        // trace.
        Log.e("Logger", String.valueOf(throwable), throwable);
    }

    public static void error(Throwable throwable) {
        logException(throwable);
    }
}
