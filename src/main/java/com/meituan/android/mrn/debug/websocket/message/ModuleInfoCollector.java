/*
 * Builds a short summary string for the call log from a React context and the recorder. The first
 * number is the count of JS files the catalyst instance has loaded; the second is the count of
 * recorded native calls.
 */
package com.meituan.android.mrn.debug.websocket.message;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;

/**
 * Sums up a React context for the call log: "loaded JS files,recorded native calls".
 */
public class ModuleInfoCollector {
    public final ReactContext context;

    public ModuleInfoCollector(ReactContext context) {
        this.context = context;
    }

    public String getInfoString() {
        int loadedJs = 0;
        // A null context, or an instance that is not a CatalystInstanceImpl, counts as zero loaded
        // files; e.g. with five recorded calls the result is "0,5".
        CatalystInstance instance = context == null ? null : context.getCatalystInstance();
        if (instance instanceof CatalystInstanceImpl) {
            loadedJs = ((CatalystInstanceImpl) instance).getLoadedJSList().size();
        }
        return loadedJs + "," + ModuleCallRecorder.getCalls().size();
    }
}
