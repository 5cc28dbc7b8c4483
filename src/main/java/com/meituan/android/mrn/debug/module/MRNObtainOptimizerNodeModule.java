/*
 * Registers a React Native native module under the JS name "MRNObtainOptimizerNode"; as shown, it
 * offers nothing beyond that name.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNObtainOptimizerNode" of the debug React package.
 */
public class MRNObtainOptimizerNodeModule extends ReactContextBaseJavaModule {

    public MRNObtainOptimizerNodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNObtainOptimizerNode";
    }
}
