/*
 * Registers a React Native native module that JS finds as "MRNFeatureManager"; as shown, it
 * declares no methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNFeatureManager".
 */
public class MRNFeatureManagerModule extends ReactContextBaseJavaModule {

    public MRNFeatureManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNFeatureManager";
    }
}
