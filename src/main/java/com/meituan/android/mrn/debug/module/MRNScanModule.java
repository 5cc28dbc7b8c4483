/*
 * Registers a React Native native module that JS finds as "MRNScan"; as shown, it declares no
 * methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNScan".
 */
public class MRNScanModule extends ReactContextBaseJavaModule {

    public MRNScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNScan";
    }
}
