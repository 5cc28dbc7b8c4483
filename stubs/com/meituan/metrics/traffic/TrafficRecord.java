// Stand-in for the Metrics SDK's traffic record (com.meituan.metrics.traffic): one piece of network traffic and its detail.
package com.meituan.metrics.traffic;

public class TrafficRecord {
    private final Detail detail;

    public TrafficRecord(Detail detail) {
        this.detail = detail;
    }

    /** Where the traffic came from, or null when unknown. */
    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        /** The network stack or SDK that made the traffic, e.g. "cronetMetrics". */
        public String source;
    }
}
