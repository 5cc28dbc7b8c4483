/*
 * Registers a React Native native module that JS finds under the name "CityProvider"; as shown, it
 * offers no methods of its own.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Debug-panel native module "CityProvider".
 */
public class CityProviderModule extends ReactContextBaseJavaModule {

    public CityProviderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CityProvider";
    }
}
