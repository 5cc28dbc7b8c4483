// Stand-in for the CAT/Raptor monitor SDK (com.dianping.monitor.impl): global monitor switches.
package com.dianping.monitor.impl;

public final class c {
    static volatile boolean debug;

    private c() {
    }

    /** Debug mode: reports are also written to logcat. */
    public static void j(boolean on) {
        debug = on;
    }
}
