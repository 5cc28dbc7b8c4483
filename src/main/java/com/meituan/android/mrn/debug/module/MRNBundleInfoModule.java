/*
 * Answers one JS question from BundleDebugStore: whether the debug kit has locked a given bundle
 * name and version. The answer is resolved before the method returns.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.debug.BundleDebugStore;

/**
 * Debug-panel native module "MRNBundleInfo": the debug state kept for a bundle version
 * (BundleDebugStore).
 */
public class MRNBundleInfoModule extends ReactContextBaseJavaModule {

    public MRNBundleInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNBundleInfo";
    }

    /** Whether the debug kit locked this version. */
    @ReactMethod
    public void isBundleLocked(String name, String version, Promise promise) {
        // Looks up the stored debug info for this exact name and version pair and resolves with
        // its enabled flag.
        promise.resolve(BundleDebugStore.INSTANCE.getDebugInfo(name, version).getEnabled());
    }
}
