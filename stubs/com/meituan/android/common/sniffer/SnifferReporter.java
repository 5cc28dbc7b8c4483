// Stand-in for the Sniffer monitoring SDK (com.meituan.android.common.sniffer.SnifferReporter): business success and
// failure reports. There is no report server: each report is kept in memory.
package com.meituan.android.common.sniffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnifferReporter {
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static void reportSuccess(String business, String module, String type) {
        reports.add("success business=" + business + " module=" + module + " type=" + type);
    }

    public static void reportFailure(String business, String module, String type, String describe, String log) {
        reports.add("failure business=" + business + " module=" + module + " type=" + type + " describe=" + describe
                + " log=" + log);
    }

    public static List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
