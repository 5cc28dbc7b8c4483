// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config): a named provider of React packages that the service loader finds.
package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public abstract class IMRNConfigProvider {

    /** Provider name; by default a(). */
    public String getProviderName() {
        return a();
    }

    /** Provider name (obfuscated form); null by default. */
    public String a() {
        return null;
    }

    /** React packages; by default d(). */
    public List<ReactPackage> getReactPackages() {
        return d();
    }

    /** React packages (obfuscated form); none by default. */
    public List<ReactPackage> d() {
        return Collections.emptyList();
    }

    /** Further React packages; none by default. */
    public List<ReactPackage> f() {
        return Collections.emptyList();
    }
}
