// Stand-in for the Meituan arbiter SDK (com.sankuai.meituan.arbiter.hook): hooks the app's Instrumentation so added
// Instrumentations see activity starts. The hook into the framework is not made here; the added ones are kept in order.
package com.sankuai.meituan.arbiter.hook;

import android.app.Instrumentation;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class ArbiterHook {
    private static volatile boolean debug;
    private static final CopyOnWriteArrayList<Instrumentation> INSTRUMENTATIONS = new CopyOnWriteArrayList<>();

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void injectInstrumentationHook(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("no context");
        }
    }

    public static void addMTInstrumentation(Instrumentation instrumentation) {
        if (instrumentation != null) {
            INSTRUMENTATIONS.addIfAbsent(instrumentation);
        }
    }
}
