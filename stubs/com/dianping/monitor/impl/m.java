// Stand-in for the CAT/Raptor monitor SDK (com.dianping.monitor.impl): a metric report (values and tags) for one app id.
// There is no monitor server: D() keeps the sent report in memory (and logs it in debug mode).
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class m {
    private static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private final int appId;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Map<String, List<Float>> values = new HashMap<>();

    public m(int appId, Context context) {
        this.appId = appId;
    }

    public synchronized m E(String name, List<Float> metricValues) {
        values.put(name, new ArrayList<>(metricValues));
        return this;
    }

    public synchronized m addTags(String key, String value) {
        tags.put(key, value);
        return this;
    }

    /** Sends the report: values and tags are recorded and then cleared. */
    public synchronized void D() {
        String report = "app=" + appId + " values=" + values + " tags=" + tags;
        sent.add(report);
        if (c.debug) {
            Log.d("Monitor", report);
        }
        values.clear();
        tags.clear();
    }

    public static List<String> sentReports() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
