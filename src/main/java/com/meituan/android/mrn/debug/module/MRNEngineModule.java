/*
 * Shows the debug panel the MRN engines that MRNEngineManager currently holds. getRunningEngines
 * turns every engine into a map. getEngineInfoById does the same for one engine and rejects for an
 * id it does not know. toMap is the single shape both methods use: it always has id and a
 * developer-support flag, and adds bundle name and version only when the engine has a bundle
 * loaded.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngineInstance;
import com.meituan.android.mrn.engine.MRNEngineManager;

/**
 * Debug-panel native module "MRNEngine": the running MRN engines. Both methods resolve before they
 * return.
 */
public class MRNEngineModule extends ReactContextBaseJavaModule {

    public MRNEngineModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNEngine";
    }

    /** One map per running engine. */
    @ReactMethod
    public void getRunningEngines(Promise promise) {
        WritableArray engines = Arguments.createArray();
        // The result has one map per engine instance the manager returns, in the manager's order;
        // with no engines, it resolves an empty array.
        for (MRNEngineInstance instance : MRNEngineManager.getInstance().getEngineInstances()) {
            engines.pushMap(toMap(instance));
        }
        promise.resolve(engines);
    }

    /** The engine's map; rejects with "E_ENGINE_NOT_FOUND" for an unknown id. */
    @ReactMethod
    public void getEngineInfoById(String engineId, Promise promise) {
        // The manager returns null for an unknown id; that case is rejected below rather than
        // resolved as null.
        MRNEngineInstance instance = MRNEngineManager.getInstance().getEngineInstance(engineId);
        if (instance == null) {
            promise.reject("E_ENGINE_NOT_FOUND", "no engine " + engineId);
            return;
        }
        promise.resolve(toMap(instance));
    }

    /**
     * Public and static, so other code can build the same engine shape without this module.
     */
    public static WritableMap toMap(MRNEngineInstance instance) {
        WritableMap map = Arguments.createMap();
        map.putString("id", instance.getId());
        map.putBoolean("isDeveloperSupport", instance.isDeveloperSupport());
        // An engine can have no bundle yet; in that case bundleName and bundleVersion are left out
        // of the map rather than sent as null.
        MRNBundle bundle = instance.bundle;
        if (bundle != null) {
            map.putString("bundleName", bundle.name);
            map.putString("bundleVersion", bundle.version);
        }
        return map;
    }
}
