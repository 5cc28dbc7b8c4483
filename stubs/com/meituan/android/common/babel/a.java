// Stand-in for the Babel log-report SDK (com.meituan.android.common.babel): there is no log server, so reported
// records are kept in memory (the latest 500).
package com.meituan.android.common.babel;

import com.meituan.android.common.kitefly.Log;

import java.util.LinkedList;

public class a {
    private static final int MAX = 500;
    private static final LinkedList<Log> reported = new LinkedList<>();

    /** Reports a record through the batched channel. */
    public static void f(Log log) {
        keep(log);
    }

    /** Reports a record at once. */
    public static void h(Log log) {
        keep(log);
    }

    private static void keep(Log log) {
        if (log == null) {
            return;
        }
        synchronized (reported) {
            reported.add(log);
            while (reported.size() > MAX) {
                reported.removeFirst();
            }
        }
    }
}
