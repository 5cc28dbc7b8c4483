/*
 * Each static method forwards its arguments unchanged to the same delegate, which is made when the
 * class loads. report and reportWithTags go to the success calls, and reportError goes to the
 * error call with tags.
 */
package com.sankuai.health.doctor.raptor;

import java.util.Map;

/**
 * Static entry to the one shared ReporterDelegate, so callers need no reporter of their own.
 */
public class MonitorReporter2 {
    public static final ReporterDelegate delegate = new ReporterDelegate();

    public static void report(IMonitor monitor, String extra, String describe) {
        delegate.reportSuccess(monitor, extra, describe);
    }

    public static void reportWithTags(IMonitor monitor, String extra, String describe, Map<String, String> tags) {
        delegate.reportSuccessWithTags(monitor, extra, describe, tags);
    }

    public static void reportError(IMonitor monitor, String extra, String describe, Map<String, String> tags) {
        delegate.reportErrorWithTags(monitor, extra, describe, tags);
    }
}
