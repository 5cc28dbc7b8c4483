/*
 * Registers the two debug native modules with React Native and contributes no view managers.
 */
package com.meituan.android.mrn.debug;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.debug.module.MRNObtainOptimizerNodeModule;
import com.meituan.android.mrn.debug.websocket.MRNDebuggerBridgeModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DebugReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list; a new pair of module objects is built for each
        // React context.
        return Arrays.asList(
                new MRNObtainOptimizerNodeModule(reactContext),
                new MRNDebuggerBridgeModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
