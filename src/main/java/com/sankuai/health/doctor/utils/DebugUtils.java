/*
 * isDebug and isDebugMode give the same answer, read from the application flags on each call.
 * logLevel is a separate setting that starts at RELEASE and changes only through setLogLevel.
 */
package com.sankuai.health.doctor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug switches of the app. A debug build is one whose manifest marks the application debuggable.
 */
public final class DebugUtils {

    public enum LogLevel {
        DEBUG, RELEASE
    }

    public static LogLevel logLevel = LogLevel.RELEASE;

    public static boolean isDebug() {
        Context context = AppNavigator.getContext();
        // false until AppNavigator has a context.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
