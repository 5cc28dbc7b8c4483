/*
 * Registers a React Native native module that JS finds as "MRNStorageManager"; as shown, it
 * declares no methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNStorageManager".
 */
public class MRNStorageManagerModule extends ReactContextBaseJavaModule {

    public MRNStorageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNStorageManager";
    }
}
