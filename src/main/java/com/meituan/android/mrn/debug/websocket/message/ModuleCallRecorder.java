/*
 * Keeps an in-memory, append-only list of native module calls that the whole process shares.
 * record adds a call, getCalls copies the list, and clear empties it. All three lock on the list
 * itself, so no reader sees it while it is changing.
 */
package com.meituan.android.mrn.debug.websocket.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the native module calls JS reports (module id, method id, time).
 */
public final class ModuleCallRecorder {

    /**
     * One call as plain numbers; the ids are kept as reported, not turned into names.
     */
    public static class Call {
        public final int moduleId;
        public final int methodId;
        public final long timestamp;

        public Call(int moduleId, int methodId, long timestamp) {
            this.moduleId = moduleId;
            this.methodId = methodId;
            this.timestamp = timestamp;
        }
    }

    public static final List<Call> calls = new ArrayList<>();

    public static void record(int moduleId, int methodId, long timestamp) {
        synchronized (calls) {
            calls.add(new Call(moduleId, methodId, timestamp));
        }
    }

    /** The calls recorded so far, oldest first. */
    public static List<Call> getCalls() {
        synchronized (calls) {
            // Returns a copy so callers can iterate without holding the lock while record keeps
            // appending.
            return new ArrayList<>(calls);
        }
    }

    public static void clear() {
        synchronized (calls) {
            calls.clear();
        }
    }
}
