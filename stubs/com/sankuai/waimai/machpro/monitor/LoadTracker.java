// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.monitor): marks the steps of a page load with their
// times (elapsed real time, ms).
package com.sankuai.waimai.machpro.monitor;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadTracker {
    private final String name;
    private String bundleName;
    private long startTime;
    private final Map<String, Long> marks = new LinkedHashMap<>();

    public LoadTracker(String name) {
        this.name = name;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void mark(String step) {
        marks.put(step, SystemClock.elapsedRealtime() - startTime);
    }
}
