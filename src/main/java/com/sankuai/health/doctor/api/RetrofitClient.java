/*
 * Holds one shared Retrofit instance for these APIs. getInstance lazily builds a RetrofitClient,
 * whose constructor wires the base URL, call factory, call adapter factory, Gson converter and
 * interceptor in one builder chain. The converter starts from GsonUtils' builder and registers
 * ApiResponseDeserializer for ApiResponse, so response envelopes are parsed by that deserializer.
 * The base URL is read only once, during construction, so the existing instance never sees a later
 * environment change.
 */
package com.sankuai.health.doctor.api;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.sankuai.health.doctor.api.bean.ApiResponse;
import com.sankuai.health.doctor.bridge.network.ApiResponseDeserializer;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.DebugUtils;
import com.sankuai.health.doctor.utils.GsonUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.f;

public class RetrofitClient {

    public static volatile RetrofitClient instance;
    @NonNull
    public Retrofit retrofit;

    public RetrofitClient() {
        retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).callFactory(
                        com.meituan.android.singleton.f.c("oknv"))
                .addCallAdapterFactory(f.d())
                .addConverterFactory(createConverterFactory())
                .addInterceptor(new com.sankuai.meituan.retrofit2.mock.a(AppNavigator.getContext(),
                        null))
                .build();

    }

    public static RetrofitClient getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads that both saw
        // null from each building a client.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public GsonBuilder createGsonBuilder() {
        return GsonUtils.createGsonBuilder()
                .registerTypeAdapter(ApiResponse.class, new ApiResponseDeserializer());
    }

    public com.sankuai.meituan.retrofit2.converter.gson.a createConverterFactory() {
        return com.sankuai.meituan.retrofit2.converter.gson.a.e(createGsonBuilder().create());
    }

    public final String getBaseUrl() {
        // Debug builds pass the default URL to EnvManager.getTestUrl and use its result; release
        // builds use the default directly.
        return DebugUtils.isDebug() ?
                com.sankuai.meituan.switchtestenv.EnvManager.getTestUrl(
                        com.meituan.android.singleton.c.b().getApplicationContext(), "https://health.example") :
                "https://health.example";
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
