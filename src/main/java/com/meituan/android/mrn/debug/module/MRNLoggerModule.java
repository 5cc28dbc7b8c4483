/*
 * Registers a React Native native module that JS finds as "MRNLogger"; as shown, it declares no
 * methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNLogger".
 */
public class MRNLoggerModule extends ReactContextBaseJavaModule {

    public MRNLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNLogger";
    }
}
