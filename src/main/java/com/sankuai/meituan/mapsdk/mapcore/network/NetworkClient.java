/*
 * Enum singleton that builds one Retrofit instance lazily on the first create and reuses it for
 * every service interface. Calls go through an OkHttp client that carries StatisticsInterceptor.
 * Answers are converted by the factory a.d() returns, and a UrlLoggingInterceptor is added at the
 * Retrofit level.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.mapsdk.maps.SdkConfig;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.a;

import okhttp3.OkHttpClient;

/**
 * The client of the map SDK's config server (SdkConfig.serverUrl): JSON answers, each call measured and checked by
 * StatisticsInterceptor.
 */
public enum NetworkClient {
    INSTANCE;

    /**
     * Volatile, so the double-checked locking in retrofit() publishes a fully built instance to
     * other threads.
     */
    private volatile Retrofit retrofit;

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private Retrofit retrofit() {
        // Reading the field once into a local keeps the fast path to a single volatile read.
        Retrofit r = retrofit;
        if (r == null) {
            synchronized (this) {
                // Checked again under the lock, because another thread may have built the instance
                // while this one waited.
                r = retrofit;
                if (r == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new StatisticsInterceptor())
                            .build();
                    r = new Retrofit.Builder()
                            .baseUrl(SdkConfig.serverUrl)
                            .callFactory(OkHttp3CallFactory.create(client))
                            .addConverterFactory(a.d())
                            .addInterceptor(new UrlLoggingInterceptor())
                            .build();
                    retrofit = r;
                }
            }
        }
        return r;
    }
}
