/*
 * Registers debug React support under the provider name "mrn". Each getReactPackages call returns
 * a one-element list holding a new DebugReactPackage.
 */
package com.meituan.android.mrn.debug;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.IMRNConfigProvider;

import java.util.Collections;
import java.util.List;

public class DebugConfigProvider extends IMRNConfigProvider {

    @Override
    public String getProviderName() {
        return "mrn";
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        return Collections.<ReactPackage>singletonList(new DebugReactPackage());
    }
}
