/*
 * Reads and writes the default dev server host held by the DebugHostManager singleton, so the
 * debug panel can choose where bundles are loaded from during development.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.debug.DebugHostManager;

/**
 * Debug-panel native module "MRNDev": the dev server host bundles are loaded from
 * (DebugHostManager).
 */
public class MRNDevModule extends ReactContextBaseJavaModule {

    public MRNDevModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNDev";
    }

    @ReactMethod
    public void getDefaultDebugHost(Promise promise) {
        // Resolves with the host exactly as the manager holds it.
        promise.resolve(DebugHostManager.INSTANCE.getDefaultDebugHost());
    }

    @ReactMethod
    public void setDefaultDebugHost(String host) {
        // No promise is given, so JS learns nothing about whether the host was stored.
        DebugHostManager.INSTANCE.setDefaultDebugHost(host);
    }
}
