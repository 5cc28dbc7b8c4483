// Stand-in for the Metrics SDK's summary trace (com.meituan.metrics.traffic.trace): counts the records it takes, by type.
package com.meituan.metrics.traffic.trace;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTrace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrafficSummaryTrace extends TrafficTrace {
    /** How many records were taken, by type. */
    public final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    public TrafficSummaryTrace(String name) {
        super(name);
    }

    @Override
    public void onTrafficRecord(TrafficRecord trafficRecord, int type) {
        counts.merge(type, 1, Integer::sum);
    }
}
