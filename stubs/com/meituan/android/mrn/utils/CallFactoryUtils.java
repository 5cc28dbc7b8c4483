// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): the call factory MRN's requests use:
// the one the app set (config.a0), else one over OkHttp.
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.config.a0;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import okhttp3.OkHttpClient;

public class CallFactoryUtils {
    private static volatile com.sankuai.meituan.retrofit2.raw.a.a_2 fallback;

    public static com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory() {
        com.sankuai.meituan.retrofit2.raw.a.a_2 factory = a0.n().getCallFactory();
        if (factory != null) {
            return factory;
        }
        if (fallback == null) {
            fallback = OkHttp3CallFactory.create(new OkHttpClient());
        }
        return fallback;
    }
}
