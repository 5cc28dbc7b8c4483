/*
 * Turns a snapshot of the recorder into two-element lists, e.g. a call with module 3 and method 7
 * becomes [3, 7], kept in recording order.
 */
package com.meituan.android.mrn.debug.websocket.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives [moduleId, methodId] of each recorded native call, oldest first.
 */
public class ModuleIdProvider {
    public List<List<Integer>> getModuleIds() {
        List<List<Integer>> ids = new ArrayList<>();
        for (ModuleCallRecorder.Call call : ModuleCallRecorder.getCalls()) {
            ids.add(Arrays.asList(call.moduleId, call.methodId));
        }
        return ids;
    }
}
