/*
 * Receives log callbacks from the render SDK as integer codes and turns them into readable log
 * lines and metric reports. Both callbacks map p1 to an EventSeverity and p2 to an Event by
 * ordinal, so the numbers passed in must be valid indexes into those enums' values(). onRecord
 * logs and reports only Error and Warning. onAlarmRecord returns early on Info and otherwise
 * collects the map key, versions, severity, event, code and texts into a map.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.LogRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 渲染日志回调，错误和警告会记录日志并上报
 */
public class MapLogRecord extends LogRecord {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAlarmRecord(int p1, int p2, long p3, String p4, String p5) {
        if (PatchProxy.isSupport(new Object[]{new Integer(p1), new Integer(p2), new Long(p3), p4, p5}, this, changeQuickRedirect, 668468)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(p1), new Integer(p2), new Long(p3), p4, p5}, this, changeQuickRedirect, 668468);
            return;
        }
        EventSeverity severity = EventSeverity.values()[p1];
        switch (severity) {
            case Info:
                return;
            default:
                Map<String, String> map = new HashMap<>();
                String productKey = MapInitializer.getMapKey();
                map.put("mapsdk_product_key", productKey);
                map.put("render_version", InnerInitializer.getVersion());
                map.put("mtdmap_version", "1.12.32");
                map.put("serverity", EventSeverity.values()[p1].name());
                map.put("event", Event.values()[p2].name());
                map.put("code", Long.toString(p3));
                map.put("codeStr", p4);
                map.put("msg", p5);
        }
    }

    @Override
    public void onRecord(int p1, int p2, long p3, String p4) {

        if (PatchProxy.isSupport(new Object[]{new Integer(p1), new Integer(p2), new Long(p3), p4}, this, changeQuickRedirect, 11202700)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(p1), new Integer(p2), new Long(p3), p4}, this, changeQuickRedirect, 11202700);
            return;
        }
        EventSeverity severity = EventSeverity.values()[p1];
        // Builds a line of the form [severity][event](code):text; for p3 = 12 and p4 = "t" the
        // line ends in "(12):t".
        StringBuffer buffer = new StringBuffer();
        buffer.append("[").append(severity);
        buffer.append("][").append(Event.values()[p2]);
        buffer.append("](").append(p3);
        buffer.append("):").append(p4);
        // Error and Warning share one block; every other severity builds the string but neither
        // logs nor reports it.
        switch (severity) {
            case Error:
            case Warning:
                MapLogger.recordLog(buffer.toString());

                Map<String, String> mcatMetricMap = new HashMap<>();
                // The code p3 goes into both maps: as a string under status, and as a float under
                // MTMapRenderFailureStatus, and MapReport.mapCatReport receives both.
                mcatMetricMap.put("status", String.valueOf(p3));
                Map<String, Float> mcatValueMap = new HashMap<>();
                mcatValueMap.put("MTMapRenderFailureStatus", (float) p3);
                MapReport.mapCatReport(mcatMetricMap, mcatValueMap);
        }
    }
}
