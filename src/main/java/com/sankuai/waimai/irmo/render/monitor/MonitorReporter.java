/*
 * Logs monitor events under the tag IrmoMonitor. Deferred events wait in a static list until the
 * next immediate report writes them ahead of its own event, so log order follows reporting order.
 */
package com.sankuai.waimai.irmo.render.monitor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends effect monitor events. There is no monitor service in this app: an immediate event is written to logcat at
 * once, a deferred one is kept and written with the next immediate one.
 */
public class MonitorReporter {
    private static final String TAG = "IrmoMonitor";
    private static final List<MonitorEvent> DEFERRED = new ArrayList<>();

    public static void reportImmediately(MonitorEvent event) {
        List<MonitorEvent> pending;
        // The queue is copied and cleared under the lock and written outside it, so reportDeferred
        // never waits on logging and no event is written twice.
        synchronized (DEFERRED) {
            pending = new ArrayList<>(DEFERRED);
            DEFERRED.clear();
        }
        for (MonitorEvent e : pending) {
            write(e);
        }
        write(event);
    }

    public static void reportDeferred(MonitorEvent event) {
        synchronized (DEFERRED) {
            DEFERRED.add(event);
        }
    }

    private static void write(MonitorEvent event) {
        Log.i(TAG, event.name + " " + event.extra);
    }
}
