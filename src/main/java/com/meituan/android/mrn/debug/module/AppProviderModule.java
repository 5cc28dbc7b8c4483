/*
 * React Native native module with no exposed methods; JavaScript reaches it through NativeModules
 * under the name returned by getName.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "AppProvider".
 */
public class AppProviderModule extends ReactContextBaseJavaModule {

    public AppProviderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppProvider";
    }
}
