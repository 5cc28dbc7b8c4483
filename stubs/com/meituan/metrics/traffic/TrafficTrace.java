// Stand-in for the Metrics SDK's traffic trace base (com.meituan.metrics.traffic): a named receiver of traffic records.
package com.meituan.metrics.traffic;

public abstract class TrafficTrace {
    /** The trace's name, e.g. "cronetSummary". */
    public final String name;

    public TrafficTrace(String name) {
        this.name = name;
    }

    /** Takes one record; type is the kind of traffic it belongs to. */
    public abstract void onTrafficRecord(TrafficRecord trafficRecord, int type);
}
