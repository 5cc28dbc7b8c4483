/*
 * Passes two JS calls through to the static remote-debugger switch in DebuggerBridgeManager.
 * setRemoteDebugger writes the switch, along with the application context and the chosen engine
 * id. isRemoteDebuggerEnabled reads the switch back through a promise. This module keeps no state
 * of its own, so both calls see whatever the manager currently holds.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.debug.websocket.DebuggerBridgeManager;

/**
 * Debug-panel native module "DeveloperSettings": the remote debugger's call log switch
 * (DebuggerBridgeManager).
 */
public class DeveloperSettingsModule extends ReactContextBaseJavaModule {

    public DeveloperSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DeveloperSettings";
    }

    /** Turns the call log to the remote debugger on or off; engineId names the engine to watch. */
    @ReactMethod
    public void setRemoteDebugger(boolean enabled, String engineId) {
        // getReactApplicationContext is the bridge's application-wide context, not the current
        // activity, so this call works even when no page is in front.
        DebuggerBridgeManager.setRemoteDebugger(enabled, getReactApplicationContext(), engineId);
    }

    @ReactMethod
    public void isRemoteDebuggerEnabled(Promise promise) {
        // Resolves with the value at the moment of the call; later changes are not pushed to JS.
        promise.resolve(DebuggerBridgeManager.isRemoteDebuggerEnabled());
    }
}
