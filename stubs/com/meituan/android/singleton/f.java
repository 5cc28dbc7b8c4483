// Stand-in for the singleton SDK (com.meituan.android.singleton): the shared call factories by name (c), e.g. "oknv",
// "defaultokhttp"; each name gets one okhttp3-backed factory, made on first use and kept.
package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class f {
    private static final Map<String, com.sankuai.meituan.retrofit2.raw.a.a_2> FACTORIES = new HashMap<>();

    private f() {
    }

    public static synchronized com.sankuai.meituan.retrofit2.raw.a.a_2 c(String name) {
        com.sankuai.meituan.retrofit2.raw.a.a_2 factory = FACTORIES.get(name);
        if (factory == null) {
            factory = OkHttp3CallFactory.create(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build());
            FACTORIES.put(name, factory);
        }
        return factory;
    }
}
