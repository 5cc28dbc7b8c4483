/*
 * Holds one shared queue, through INSTANCE or getInstance, that drains the JS call infos waiting
 * in DebugCallLog. Both methods are synchronized on the queue, so a drain and a clear never run at
 * the same time.
 */
package com.meituan.android.mrn.debug.websocket.message;

import com.facebook.react.bridge.ReadableArray;
import com.meituan.android.mrn.debug.websocket.model.DebugCallLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages waiting to go to the remote debugger: the JS function call infos JS handed over.
 */
public class SocketMessageQueue {
    public static final SocketMessageQueue INSTANCE = new SocketMessageQueue();

    public static SocketMessageQueue getInstance() {
        return INSTANCE;
    }

    /** Takes the waiting messages (each as a plain list); they are not given again. */
    public synchronized List<Object> getMessages() {
        List<Object> messages = new ArrayList<>();
        // The list is copy-on-write, so removing while iterating is allowed: the loop walks the
        // snapshot taken when it started, and removes each entry once it has been converted.
        for (ReadableArray info : DebugCallLog.jsFunctionCallInfos) {
            messages.add(info.toArrayList());
            DebugCallLog.jsFunctionCallInfos.remove(info);
        }
        return messages;
    }

    /** Drops the waiting messages and the recorded native calls. */
    public synchronized void clear() {
        // Clears the recorded native calls too, so a clear also resets what ModuleIdProvider and
        // TimestampProvider report.
        DebugCallLog.jsFunctionCallInfos.clear();
        ModuleCallRecorder.clear();
    }
}
