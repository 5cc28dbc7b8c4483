/*
 * Registers native modules with React Native. createNativeModules returns one
 * ReactXParameterModule built on the given application context, and createViewManagers returns no
 * view managers.
 */
package com.sankuai.wme.react.reactx;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.wme.react.x.api.ReactXParameterModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactXPackage implements ReactPackage {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 5396699)) {
            return (List<NativeModule>) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 5396699);
        }
        // A new module instance is created on every call, each bound to the context passed in.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactXParameterModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        if (PatchProxy.isSupport(new Object[]{reactApplicationContext}, this, changeQuickRedirect, 10381686)) {
            return (List<ViewManager>) PatchProxy.accessDispatch(new Object[]{reactApplicationContext}, this, changeQuickRedirect, 10381686);
        }
        // Collections.emptyList is immutable, so callers cannot add view managers to the returned
        // list.
        return Collections.emptyList();
    }
}
