/*
 * Supplies the debug panel's native modules to React Native as one package. Each getReactPackages
 * call wraps a new anonymous ReactPackage in a one-element list. Each createNativeModules call on
 * it builds a new set of sixteen modules bound to the given React context. The package adds no
 * view managers.
 */
package com.meituan.android.mrn.debug;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.debug.module.AppProviderModule;
import com.meituan.android.mrn.debug.module.CIPSModule;
import com.meituan.android.mrn.debug.module.CityProviderModule;
import com.meituan.android.mrn.debug.module.DeveloperSettingsModule;
import com.meituan.android.mrn.debug.module.IOModule;
import com.meituan.android.mrn.debug.module.LogCollectionModule;
import com.meituan.android.mrn.debug.module.MRNBundleInfoModule;
import com.meituan.android.mrn.debug.module.MRNBundleManagerModule;
import com.meituan.android.mrn.debug.module.MRNDevModule;
import com.meituan.android.mrn.debug.module.MRNEngineModule;
import com.meituan.android.mrn.debug.module.MRNFeatureManagerModule;
import com.meituan.android.mrn.debug.module.MRNLoggerModule;
import com.meituan.android.mrn.debug.module.MRNScanModule;
import com.meituan.android.mrn.debug.module.MRNStorageManagerModule;
import com.meituan.android.mrn.debug.module.MRNUpdaterModule;
import com.meituan.android.mrn.debug.module.NetworkModule;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MRNDebugPanelPackage implements MRNReactPackageInterface {

    @Override
    public List<ReactPackage> getReactPackages() {
        // A single package holds every debug-panel module, so registering this one list makes all
        // of them available together.
        return Collections.<ReactPackage>singletonList(new ReactPackage() {

            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // Every module is constructed again for each React context passed in, so no module
                // instance is shared between contexts. Arrays.asList returns a fixed-size list,
                // and callers cannot add or remove entries. A new module has to be added to this
                // argument list.
                return Arrays.<NativeModule>asList(
                        new MRNDevModule(reactContext),
                        new CityProviderModule(reactContext),
                        new AppProviderModule(reactContext),
                        new MRNUpdaterModule(reactContext),
                        new MRNEngineModule(reactContext),
                        new MRNBundleManagerModule(reactContext),
                        new IOModule(reactContext),
                        new MRNLoggerModule(reactContext),
                        new NetworkModule(reactContext),
                        new MRNStorageManagerModule(reactContext),
                        new CIPSModule(reactContext),
                        new DeveloperSettingsModule(reactContext),
                        new LogCollectionModule(reactContext),
                        new MRNScanModule(reactContext),
                        new MRNBundleInfoModule(reactContext),
                        new MRNFeatureManagerModule(reactContext)
                );
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                // Returns the shared immutable empty list, because the debug panel contributes no
                // native view components.
                return Collections.emptyList();
            }
        });
    }
}
