/*
 * Callback receiving each report serialized as one JSON string.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

/**
 * Hears every report the map SDK sends, as JSON (ReportBundle.toJson).
 */
public interface ReportListener {
    void report(String json);
}
