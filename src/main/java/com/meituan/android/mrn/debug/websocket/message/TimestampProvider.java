/*
 * Turns a snapshot of the recorder into a list of call times, one per call in recording order, so
 * each entry lines up by index with ModuleIdProvider's list.
 */
package com.meituan.android.mrn.debug.websocket.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the time of each recorded native call, in the same order as ModuleIdProvider.
 */
public class TimestampProvider {
    public List<Long> getTimestamps() {
        List<Long> timestamps = new ArrayList<>();
        for (ModuleCallRecorder.Call call : ModuleCallRecorder.getCalls()) {
            timestamps.add(call.timestamp);
        }
        return timestamps;
    }
}
