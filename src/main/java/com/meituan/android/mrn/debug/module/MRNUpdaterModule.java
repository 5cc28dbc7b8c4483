/*
 * Registers a React Native native module that JS finds as "MRNUpdater"; as shown, it declares no
 * methods.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNUpdater".
 */
public class MRNUpdaterModule extends ReactContextBaseJavaModule {

    public MRNUpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNUpdater";
    }
}
