package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "MRNBundleInfo".
 */
public class MRNBundleInfoModule extends ReactContextBaseJavaModule {

    public MRNBundleInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNBundleInfo";
    }
}
