/*
 * Builds one shared Retrofit instance and hands out unexecuted Calls for the statistics endpoints.
 * getInstance creates the client lazily with double-checked locking. The constructor uses the
 * static callFactory if one was set beforehand, otherwise DefaultCallFactory, which forwards each
 * request to a factory obtained from OkHttpProvider. Each request method builds a service proxy
 * from the shared Retrofit for the given url, and NetworkController executes and retries the
 * report Calls.
 */
package com.meituan.android.common.statistics.network;

import com.meituan.android.common.statistics.SingletonProvider;
import com.meituan.android.singleton.OkHttpProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

public class ApiClient {
    /**
     * volatile makes the fully constructed client visible to other threads once it is assigned,
     * which the unsynchronized first null check in getInstance depends on.
     */
    public static volatile ApiClient instance;
    public Retrofit retrofit;
    /**
     * Read only in the constructor, so it must be set before the first getInstance call; assigning
     * it later does not change the client that already exists.
     */
    public static com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7473458)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7473458);
            return;
        }
        // The base URL is fixed here, while every request method below takes its own url argument
        // for the endpoint.
        retrofit = new Retrofit.Builder().baseUrl("http://api.mobile.example/")
                .callFactory(callFactory == null ? new DefaultCallFactory() : callFactory)
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.d())
                .build();
    }


    public static ApiClient getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15746146)) {
            return (ApiClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15746146);
        }
        // The outer check skips locking once the client exists; the inner check under the class
        // lock stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * A fresh service proxy is created on every call and nothing caches it; the returned Call
     * sends nothing until it is executed.
     */
    public Call<Void> postMockData2(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body) {
        if (PatchProxy.isSupport(new Object[]{url, headers, body}, this, changeQuickRedirect, 15716562)) {
            return (Call<Void>) PatchProxy.accessDispatch(new Object[]{url, headers, body}, this, changeQuickRedirect, 15716562);
        }
        return retrofit.create(MockApiRetrofitService.class).postMockData(url, headers, body);
    }

    /**
     * Used by NetworkController.reportData and retryReport; the reply is typed as StatusResponse,
     * whose status field decides success.
     */
    public Call<NetworkController.StatusResponse> postData2(@Url String url, @Body RequestBody body) {
        if (PatchProxy.isSupport(new Object[]{url, body}, this, changeQuickRedirect, 10268086)) {
            return (Call<NetworkController.StatusResponse>) PatchProxy.accessDispatch(new Object[]{url, body}, this, changeQuickRedirect, 10268086);
        }
        return retrofit.create(ReportApiRetrofitService.class).postData(url, body);
    }

    /**
     * Used by NetworkController.quickReport, with the same StatusResponse reply type.
     */
    public Call<NetworkController.StatusResponse> postQuickData2(@Url String url, @Body RequestBody body) {
        if (PatchProxy.isSupport(new Object[]{url, body}, this, changeQuickRedirect, 13291491)) {
            return (Call<NetworkController.StatusResponse>) PatchProxy.accessDispatch(new Object[]{url, body}, this, changeQuickRedirect, 13291491);
        }
        return retrofit.create(ReportApiRetrofitService.class).postQuickData(url, body);
    }

    /**
     * Returns the raw ResponseBody, so the caller parses the result itself.
     */
    public Call<ResponseBody> getBlackConfig2(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 8724229)) {
            return (Call<ResponseBody>) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 8724229);
        }
        return retrofit.create(OceanBlackService.class).getBlackConfig(url);
    }

    public Call<ResponseBody> downloadBlackFile2(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 5147873)) {
            return (Call<ResponseBody>) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 5147873);
        }
        return retrofit.create(OceanBlackService.class).downloadBlackFile(url);
    }

    public static final class DefaultCallFactory implements com.sankuai.meituan.retrofit2.raw.a.a_2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * create() supplies the factory registered under the "defaultokhttp" key; it is passed to
         * SingletonProvider and is not called directly in this class.
         */
        public static final SingletonProvider<com.sankuai.meituan.retrofit2.raw.a.a_2> okHttpProvider = new SingletonProvider() {
            @Override
            public final Object create() {
                return OkHttpProvider.getCallFactory("defaultokhttp");
            }
        };

        @Override
        public final com.sankuai.meituan.retrofit2.raw.a c(Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 8734334)) {
                return (com.sankuai.meituan.retrofit2.raw.a) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 8734334);
            }
            // The factory is fetched through okHttpProvider on every request and the request is
            // forwarded to it; if none is available, null is returned in place of a call object.
            com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory = okHttpProvider.get();
            if (callFactory != null) {
                return callFactory.c(request);
            }
            return null;
        }
    }
}
