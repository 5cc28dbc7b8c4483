/*
 * Registers a React Native native module under the JS name "IO"; as shown, it adds nothing beyond
 * its name.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "IO".
 */
public class IOModule extends ReactContextBaseJavaModule {

    public IOModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IO";
    }
}
