/*
 * The JSON message sent to the remote debugger. It has a tag and a DebugCallInfo that holds two
 * strings, module id pairs, timestamps and queued messages. It also holds the static list where JS
 * call infos wait until SocketMessageQueue drains them.
 */
package com.meituan.android.mrn.debug.websocket.model;

import com.facebook.react.bridge.ReadableArray;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One call log sent to the remote debugger; toString gives its JSON.
 */
public class DebugCallLog {
    /** JS function call infos handed over by JS, waiting to be sent. */
    public static final List<ReadableArray> jsFunctionCallInfos = new CopyOnWriteArrayList<>();

    public String tag;
    public DebugCallInfo info;

    public static class DebugCallInfo {
        public String firstValue;
        public String secondValue;
        /** [moduleId, methodId] of each recorded native call. */
        public List<List<Integer>> moduleIds;
        public List<Long> timestamps;
        public List<Object> messages;
    }

    @Override
    public String toString() {
        // Gson writes public fields under their own names and skips static fields, so renaming tag
        // or info changes the JSON keys, and the waiting list is never serialized.
        return new Gson().toJson(this);
    }
}
