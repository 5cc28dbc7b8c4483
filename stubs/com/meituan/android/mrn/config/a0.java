// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config): keeps the app's common-parameters provider and network call factory.
package com.meituan.android.mrn.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class a0 {
    private static final a0 INSTANCE = new a0();

    private volatile k commonParamsProvider;
    private volatile com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;

    public static a0 n() {
        return INSTANCE;
    }

    /** Sets the common-parameters provider. */
    public void m(k provider) {
        commonParamsProvider = provider;
    }

    /** Sets the call factory MRN requests go through. */
    public void k(com.sankuai.meituan.retrofit2.raw.a.a_2 factory) {
        callFactory = factory;
    }

    public com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory() {
        return callFactory;
    }

    /** The provider's parameters now (a copy), or an empty map without a provider. */
    public Map<String, String> getCommonParams() {
        k provider = commonParamsProvider;
        Map<String, String> params = provider == null ? null : provider.a();
        return params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
    }
}
