package com.sankuai.health.doctor.raptor;

import java.util.Map;

/**
 * Reporter Interface for Monitor.
 */
public interface MonitorReporter {

    /**
     * Report success with monitor and stacktrace common point.
     *
     * @param monitor monitor info to report
     * @param errorType error type info
     * @param description error message info
     */
    void reportSuccess(IMonitor monitor, String errorType, String description);

    /**
     * Report error with monitor and stacktrace on error case.
     *
     * @param monitor monitor info to report
     * @param errorType error type info
     * @param description error message info
     */
    void reportError(IMonitor monitor, String errorType, String description);

    /**
     * Report success with monitor, stacktrace and tag info
     *
     * @param monitor monitor info to report
     * @param errorType error type info
     * @param description error message info
     * @param tags tag info to report
     */
    void reportSuccessWithTags(IMonitor monitor, String errorType, String description, Map<String, String> tags);

    /**
     * Report error with monitor, stacktrace and tag info
     *
     * @param monitor monitor info to report
     * @param errorType error type info
     * @param description error message info
     * @param tags tag info to report
     */
    void reportErrorWithTags(IMonitor monitor, String errorType, String description, Map<String, String> tags);
}
