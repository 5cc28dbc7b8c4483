package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

/**
 * Debug-panel native module "MRNBundleManager": the locally installed bundles.
 */
public class MRNBundleManagerModule extends ReactContextBaseJavaModule {

    public MRNBundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNBundleManager";
    }

    /** Resolves, before returning, with one map per installed bundle (name, version, type, lock, path). */
    @ReactMethod
    public void getAllLocalBundles(Promise promise) {
        WritableArray bundles = Arguments.createArray();
        for (MRNBundle bundle : MRNBundleManager.createInstance(getReactApplicationContext()).getAllBundles()) {
            WritableMap map = Arguments.createMap();
            map.putString("name", bundle.name);
            map.putString("version", bundle.version);
            map.putInt("bundleType", bundle.bundleType);
            map.putBoolean("isLocked", bundle.isLocked());
            map.putString("path", bundle.getBundlePath());
            bundles.pushMap(map);
        }
        promise.resolve(bundles);
    }
}
