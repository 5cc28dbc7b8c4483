// Stand-in for React Native (com.facebook.react): the manager of one React instance (its packages, current context, view
// managers and dev support); no JS engine runs, but the context is set up with the packages' native modules as the engine does.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.c;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactInstanceManager {
    private volatile ReactContext currentReactContext;
    private final c devSupportManager;
    private final List<ReactPackage> packages;
    private final Map<String, ViewManager> viewManagers = new ConcurrentHashMap<>();

    public ReactInstanceManager(c devSupportManager) {
        this(devSupportManager, Collections.<ReactPackage>emptyList());
    }

    public ReactInstanceManager(c devSupportManager, List<ReactPackage> packages) {
        this.devSupportManager = devSupportManager;
        this.packages = new ArrayList<>(packages);
    }

    /**
     * Sets up the instance's React context: every package makes its native modules and view
     * managers for it, and they are kept by name.
     */
    public ReactApplicationContext createReactContext(Context context) {
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                catalystInstance.addNativeModule(module);
            }
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(viewManager.getName(), viewManager);
            }
        }
        // Binds the bridge but never calls the modules' initialize(), which React Native runs once
        // the instance is set up.
        reactContext.initializeWithInstance(catalystInstance);
        currentReactContext = reactContext;
        return reactContext;
    }

    /** The view manager of that JS component name, or null. */
    public ViewManager getViewManager(String name) {
        return name == null ? null : viewManagers.get(name);
    }

    /** The React context now running, or null before one was set up. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public c getDevSupportManager() {
        return devSupportManager;
    }
}
