/*
 * Static helpers shared by reporters. They resolve a monitor's group and display name with
 * fallbacks, render a thread's stack as text, and create the parameter map for records. Group and
 * name each prefer the config value and fall back when the config is null or the value is empty,
 * so monitors with a partial or missing config can still be reported.
 */
package com.sankuai.health.doctor.raptor;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class MonitorHelper implements MonitorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * get stacktrace form thread
     */
    public static String dumpStackTrace(Thread thread) {
        if (PatchProxy.isSupport(new Object[]{thread}, null, changeQuickRedirect, 1901527)) {
            return (String) PatchProxy.accessDispatch(new Object[]{thread}, null, changeQuickRedirect, 1901527);
        }
        StringBuilder stringBuilder;
        try {
            stringBuilder = new StringBuilder();
            // Output is newline-terminated lines: the thread name, a Time value, and then one line
            // per stack frame. Time comes from SystemClock.currentThreadTimeMillis, which is the
            // calling thread's running time in milliseconds, not a wall clock.
            stringBuilder.append(String.format("ThreadName=%s", thread.getName())).append('\n');
            stringBuilder.append(String.format("Time=%s", SystemClock.currentThreadTimeMillis()))
                    .append('\n');
            final StackTraceElement[] trace = thread.getStackTrace();
            for (StackTraceElement stackTraceElement : trace) {
                stringBuilder.append(stackTraceElement).append('\n');
            }
        } catch (Throwable t) {
          // Any Throwable during the dump becomes a bracketed message holding that throwable's own
          // stack trace, so callers get text instead of an exception.
          return    "dumpStacktrace with Exception:[" + MonitorHelper.stackTraceToString(t) + "]";
        }
        return stringBuilder.toString();
    }

    /**
     * get monitor name from MonitorConfig or monitor self
     */
    public static String getMonitorName(@NonNull IMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, null, changeQuickRedirect, 5710270)) {
            return (String) PatchProxy.accessDispatch(new Object[]{monitor}, null, changeQuickRedirect, 5710270);
        }
        String name;
        MonitorConfig config = monitor.getConfig();
        if (config != null) {
            name = config.getName();
        } else {
            name = "";
        }
        // A config name of "3" is used as is. A null config or an empty name falls back to
        // monitor.name(), which may itself be empty or null.
        return TextUtils.isEmpty(name) ? monitor.name() : name;
    }

    public static String getMonitorClassName(@NonNull IMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, null, changeQuickRedirect, 8462415)) {
            return (String) PatchProxy.accessDispatch(new Object[]{monitor}, null, changeQuickRedirect, 8462415);
        }
        String className;
        MonitorConfig config = monitor.getConfig();
        if (config != null) {
            className = config.getGroup();
        } else {
            className = "";
        }
        // The fallback is the runtime class's simple name, which for an anonymous IMonitor is an
        // empty string.
        return TextUtils.isEmpty(className) ? monitor.getClass().getSimpleName() : className;
    }

    /**
     * get the stacktrace of current thread.
     */
    public static String dumpCurrentThreadStack() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7705519)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7705519);
        }
        // Because the current thread is dumped, the top frames are these helper methods
        // themselves, above the caller's frames.
        return dumpStackTrace(Thread.currentThread());
    }

    /**
     * Converts the given throwable's stacktrace into a string, otherwise
     * returns an empty string if the throwable is null.
     */
    public static String stackTraceToString(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 13799119)) {
            return (String) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 13799119);
        }
        // Log.getStackTraceString returns an empty string for a null throwable.
        return Log.getStackTraceString(throwable);
    }

    @NonNull
    public static Map<String, Object> createTagMap(String tag, String displayName, boolean shouldReport) {
        if (PatchProxy.isSupport(new Object[]{tag, displayName, new Byte(shouldReport ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3813762)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{tag, displayName, new Byte(shouldReport ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3813762);
        }
        // A new, empty HashMap is returned on each call. tag, displayName and shouldReport are not
        // placed in it, so callers add every key themselves.
        Map<String, Object> tags = new HashMap<>();
        return tags;
    }

}
