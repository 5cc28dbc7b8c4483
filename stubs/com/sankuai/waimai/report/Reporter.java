// Stand-in for the waimai performance-report SDK (com.sankuai.waimai.report): records when each step happens; with no
// report server the latest time and a count per step are kept in memory.
package com.sankuai.waimai.report;

import java.util.EnumMap;
import java.util.Map;

public class Reporter {
    private static final Map<ReportEvent, Long> lastTime = new EnumMap<>(ReportEvent.class);
    private static final Map<ReportEvent, Integer> counts = new EnumMap<>(ReportEvent.class);

    /** Marks a step (a local timing point). */
    public static void record(ReportEvent event) {
        report(event);
    }

    /** Reports a step. */
    public static synchronized void report(ReportEvent event) {
        if (event == null) {
            return;
        }
        lastTime.put(event, System.nanoTime());
        Integer n = counts.get(event);
        counts.put(event, n == null ? 1 : n + 1);
    }
}
