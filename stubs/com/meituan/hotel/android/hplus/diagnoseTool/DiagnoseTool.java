// Stand-in for the hotel diagnose tool (com.meituan.hotel.android.hplus.diagnoseTool): collects page diagnose records in memory; reset drops them.
package com.meituan.hotel.android.hplus.diagnoseTool;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseTool {
    private static final DiagnoseTool INSTANCE = new DiagnoseTool();
    private final List<String> records = new ArrayList<>();

    public static DiagnoseTool getInstance() {
        return INSTANCE;
    }

    /** Drops the records collected so far. */
    public synchronized void reset() {
        records.clear();
    }
}
