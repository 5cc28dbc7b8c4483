/*
 * Registers a React Native native module under the JS name "CIPS"; as shown, it exposes no
 * callable methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "CIPS".
 */
public class CIPSModule extends ReactContextBaseJavaModule {

    public CIPSModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CIPS";
    }
}
