/*
 * Builds a Retrofit implementation of a service interface for a given base URL and keeps it in
 * service. The constructor stores the interface class, then initService calls buildRetrofit and
 * creates the proxy that getService returns. Every instance shares the static httpClient, which
 * buildRetrofit creates through buildHttpClient only while it is still null. Because of that, the
 * static timeouts are read only when that first client is built.
 */
package com.sankuai.meituan.takeoutnew.debug.http;

import android.support.annotation.NonNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.f;
import com.sankuai.meituan.takeoutnew.debug.http.gsonadapter.BooleanTypeAdapter;
import com.sankuai.meituan.takeoutnew.debug.http.gsonadapter.IntegerTypeAdapter;
import com.sankuai.meituan.takeoutnew.debug.http.interceptor.CommonParamsInterceptor;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 初始化service
 *
 * @param <T> 接口
 */
public class RetrofitServiceFactory<T> {
    public Class<T> serviceClass;
    /**
     * Each timeout is in milliseconds: 10 * 1000L gives 10,000 ms, which is 10 seconds.
     */
    public static long readTimeout = 10 * 1000L;
    public static long writeTimeout = 10 * 1000L;
    public static long connectTimeout = 10 * 1000L;
    public T service;
    /**
     * Set lazily by buildRetrofit and then reused for every service this class builds.
     */
    public volatile static OkHttpClient httpClient;

    /**
     * serviceClass has to be assigned before initService runs, because initService passes it to
     * Retrofit's create.
     */
    public RetrofitServiceFactory(Class<T> serviceClass, String baseUrl) {
        this.serviceClass = serviceClass;
        initService(baseUrl);
    }

    @NonNull
    public final com.sankuai.meituan.retrofit2.converter.gson.a buildGsonConverterFactory() {
        // Java field names map to lower_case_with_underscores keys unless @SerializedName
        // overrides them, so categoryBeanList would read category_bean_list. Gson looks up
        // primitive and boxed types separately, which is why each adapter is registered for both.
        return com.sankuai.meituan.retrofit2.converter.gson.a.e(new GsonBuilder().setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .create());
    }

    @NonNull
    public final OkHttpClient buildHttpClient() {
        CommonParamsInterceptor interceptor = new CommonParamsInterceptor();
        // Each client gets its own CommonParamsInterceptor, follows plain and HTTPS redirects, and
        // retries after connection failures.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .build();
    }

    public final Retrofit buildRetrofit(String baseUrl) {
        if (httpClient == null) {
            httpClient = buildHttpClient();
        }
        // the custom converter is built but the default one is registered
        buildGsonConverterFactory();
        // Calls go through the shared httpClient, so every service built here gets the same
        // interceptor and timeouts.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(f.d())
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(httpClient))
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.d())
                .build();

    }

    public T getService() {
        return service;
    }

    public final void initService(String baseUrl) {
        this.service = buildRetrofit(baseUrl).create(serviceClass);
    }
}
