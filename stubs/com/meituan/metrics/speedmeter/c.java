// Stand-in for the Metrics SDK (com.meituan.metrics.speedmeter): a named timing task; q(step) records the time since the
// task began, u() finishes it and logs the steps.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class c {
    private final String name;
    private final long start;
    private final Map<String, Long> steps = new LinkedHashMap<>();

    private c(String name) {
        this.name = name;
        this.start = SystemClock.elapsedRealtime();
    }

    public static c j(String name) {
        return new c(name);
    }

    public synchronized c q(String step) {
        steps.put(step, SystemClock.elapsedRealtime() - start);
        return this;
    }

    public synchronized void u() {
        Log.d("SpeedMeter", name + " " + steps);
    }
}
