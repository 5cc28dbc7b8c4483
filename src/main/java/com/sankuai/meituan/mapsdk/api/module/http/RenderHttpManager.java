/*
 * Sends render-tile GET requests through Retrofit and hands the status code, headers and raw body
 * back to an HttpResponse callback. The constructor resolves a release host, from storage or by
 * picking a random host shard, and builds one RenderService for it. get() rewrites the request
 * host for the current server environment, adds common query parameters and reuses or builds the
 * service for that host. Each call is stored in callMap under its callback, so cancel() can reach
 * it until enqueueCall's callbacks remove it. Every finished or failed call reports its upload and
 * download flow.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.core.utils.CipStorageHelper;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class RenderHttpManager implements HttpUtilProvider {
    /**
     * Fixed default release host; get() sends requests aimed at it, or at stageHost, to the
     * resolved releaseHost instead.
     */
    public String defaltReleaseHost;
    /**
     * Set by resolveReleaseHost in the constructor; its service is built eagerly, while services
     * for other hosts are built lazily in get().
     */
    public String releaseHost;
    public String stageHost;
    public String RENDER_REQUEST_FILTER;
    /**
     * In-flight calls keyed by their callback; entries are removed by the enqueue callbacks after
     * they complete, and cancel() does not remove them.
     */
    public Map<HttpResponse, Call<ResponseBody>> callMap;
    /**
     * One RenderService per base URL, filled only by createService.
     */
    public Map<String, RenderService> serviceMap;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RenderHttpManager() {
        // When changeQuickRedirect supports this call, PatchProxy dispatches it and the body below
        // is skipped; every method in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15529660)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15529660);
            return;
        }
        this.defaltReleaseHost = "https://api-map.maps.example";
        this.releaseHost = defaltReleaseHost;
        this.stageHost = "http://api-map.stage.example";
        this.RENDER_REQUEST_FILTER = "/tile/style;/tile/source;/tile/dem";
        this.callMap = new ConcurrentHashMap<>();
        this.serviceMap = new HashMap<>(5);
        // The host must be resolved before createService, otherwise the eager service would be
        // built for defaltReleaseHost instead of the stored or randomly picked host.
        resolveReleaseHost();
        createService(this.releaseHost);
    }

    public final com.sankuai.meituan.retrofit2.raw.a.a_2 createCallFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4641068)) {
            return (com.sankuai.meituan.retrofit2.raw.a.a_2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4641068);
        }
        // The NV network stack is used only once NVGlobal has been initialised; before that, calls
        // fall back to OkHttp.
        if (NVGlobal.isInit()) {
            Context context = NVGlobal.context();
            return NVNetworkCallFactory.create(new NVDefaultNetworkService(context));
        } else {
            // A new OkHttpClient is created on each call, so every service built by createService
            // gets its own client.
            OkHttpClient client = new OkHttpClient();
            return OkHttp3CallFactory.create(client);
        }
    }

    public final void resolveReleaseHost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4161558)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4161558);
            return;
        }
        // Without a stored https host, pick one of the host shards at random and store it
        if (TextUtils.isEmpty((this.releaseHost = CipStorageHelper.getInstance(MapContext.getContext()).getString("key_map_mtmap_sdk_host"))) || !this.releaseHost.startsWith("https://")) {
            int i = new Random().nextInt(5);
            if (i == 0) {
                this.releaseHost = String.format("https://api-map%s.maps.example", "");
            } else {
                this.releaseHost = String.format("https://api-map%s.maps.example", "0" + i);
            }
            CipStorageHelper.getInstance(MapContext.getContext()).putString("key_map_mtmap_sdk_host", this.releaseHost);
        } else {
            this.releaseHost = CipStorageHelper.getInstance(MapContext.getContext()).getString("key_map_mtmap_sdk_host");
        }
    }

    @Override
    public void get(Uri url, Map<String, Object> map, Map<String, Object> params, HttpResponse httpResponse) {
        if (PatchProxy.isSupport(new Object[]{url, map, params, httpResponse}, this, changeQuickRedirect, 8669453)) {
            PatchProxy.accessDispatch(new Object[]{url, map, params, httpResponse}, this, changeQuickRedirect, 8669453);
            return;
        }
        String host = url.getScheme() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort());
        String apiUrl = url.toString().replaceFirst(host, "");
        Map<String, Object> finalParams = addCommonParams(params);
        // In STAGE every request goes to stageHost; otherwise only the stage or default release
        // host is redirected to releaseHost, and any other host is kept as given.
        switch (MapsInitializer.getServerEnvironment()) {
            case STAGE:
                host = stageHost;
                break;
            default:
                if (TextUtils.equals(host, stageHost) || TextUtils.equals(host, defaltReleaseHost)) {
                    host = releaseHost;
                }
                break;
        }
        // releaseHost already has a service from the constructor; any other host gets one built on
        // first use and cached.
        if (!TextUtils.equals(host, releaseHost) && !serviceMap.containsKey(host)) {
            createService(host);
        }
        // The service exists at this point, because it was either built in the constructor or
        // added just above; map and the enriched params are passed to the service together with
        // the path.
        Call<ResponseBody> call = serviceMap.get(host).get(apiUrl, map, finalParams);
        if (call != null) {
            // The call is registered before it is enqueued, so a cancel() made right after get()
            // can find it.
            callMap.put(httpResponse, call);
            enqueueCall(call, httpResponse);
        }
    }

    @Override
    public void post(Uri url, Map<String, Object> header, Map<String, Object> params, HttpResponse response) {

    }

    @Override
    public void cancel(HttpResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 6765800)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 6765800);
            return;
        }
        // A callback with no entry, never sent or already finished, is ignored; the entry itself
        // stays until the call's own callback removes it.
        if (callMap.containsKey(response)) {
            Call<ResponseBody> call = callMap.get(response);
            if (call != null) {
                call.cancel();
            }
        }
    }

    public final Map<String, Object> addCommonParams(Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 5344549)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 5344549);
        }
        // The caller's map is changed in place and returned; a null map is returned unchanged,
        // with nothing added.
        if (params != null) {
            params.put("appid", MapPreferences.getInstance().getAppId());
            String cid = MapInitializer.getCurPageInfoKey();
            // page_id and cid are added only when a current page key exists; appid, mapsdk_ver and
            // userid are always added.
            if (cid != null) {
                params.put("page_id", cid);
                params.put("cid", Statistics.getCid(cid));
            }
            params.put("mapsdk_ver", "3.1116.9");
            params.put("userid", MapContext.getUserId());
        }
        return params;
    }

    public final void enqueueCall(Call<ResponseBody> call, HttpResponse httpResponse) {
        if (PatchProxy.isSupport(new Object[]{call, httpResponse}, this, changeQuickRedirect, 7802257)) {
            PatchProxy.accessDispatch(new Object[]{call, httpResponse}, this, changeQuickRedirect, 7802257);
            return;
        }
        call.enqueue(new f<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is wrapped in an Exception for the callback; the request is
                // reported with a null response, and the call is then dropped from callMap.
                httpResponse.onFailure(new Exception(t));
                reportNetworkFlow(call == null ? null : call.request(), null);
                callMap.remove(httpResponse);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Headers are flattened into a name-to-value map, so a header name that appears
                // more than once keeps only its last value.
                List<Header> headers = response.headers();
                Map<String, Object> headerMap = new HashMap<>();
                for (Header header : headers) {
                    headerMap.put(header.getName(), header.getValue());
                }
                byte[] body = null;
                try {
                    // The body stays null when the response has no body.
                    if (response.body() != null) {
                        InputStream inputStream = response.body().source();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // The body is copied into memory in chunks of up to 1024 bytes until the
                        // stream returns -1.
                        while ((len = inputStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        body = baos.toByteArray();
                        inputStream.close();
                        baos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the body cannot be read, the caller gets onFailure instead of onResponse;
                    // onFailure also reports the flow and removes the callMap entry, so the method
                    // returns here.
                    onFailure(call, e);
                    return;
                }
                // The callback runs before flow is reported and before the entry leaves callMap,
                // so cancel() from inside it still finds the call.
                httpResponse.onResponse(response.code(), headerMap, body);
                Request request = call == null ? null : call.request();
                reportNetworkFlow(request, response);
                callMap.remove(httpResponse);
            }
        });
    }

    public final void createService(String baseUrl) {
        if (PatchProxy.isSupport(new Object[]{baseUrl}, this, changeQuickRedirect, 15576336)) {
            PatchProxy.accessDispatch(new Object[]{baseUrl}, this, changeQuickRedirect, 15576336);
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(createCallFactory());
        // Requests to stageHost go out without either interceptor; every other host gets
        // MtRetrofitInterceptor first and then the logging one.
        if (!TextUtils.equals(baseUrl, stageHost)) {
            builder.addInterceptor(new MtRetrofitInterceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
                            Request request = chain.request();
                            // Because this interceptor is added after MtRetrofitInterceptor, it
                            // logs the request as passed on by that interceptor, including its
                            // mtgsig header.
                            MapLogger.logDebug("url: " + request.url());
                            MapLogger.logDebug("mtgsig: " + request.header("mtgsig"));
                            return chain.a(request);
                        }
                    });
        }
        Retrofit retrofit = builder.build();
        RenderService renderService = retrofit.create(RenderService.class);
        // A later call with the same baseUrl replaces the cached service.
        serviceMap.put(baseUrl, renderService);
    }

    public final void reportNetworkFlow(Request request, Response<ResponseBody> response) {
        if (PatchProxy.isSupport(new Object[]{request, response}, this, changeQuickRedirect, 11652240)) {
            PatchProxy.accessDispatch(new Object[]{request, response}, this, changeQuickRedirect, 11652240);
            return;
        }
        Map<String, Float> values = new HashMap<>();
        // request and response may be null on failure; the counts come from HttpUtil and are
        // reported as floats under fixed metric names, without tags.
        int sendFlowKB = HttpUtil.computeRequestBytes(request);
        int recFlowKB = HttpUtil.computeResponseBytes(response);
        values.put("MTMapUploadFlow", (float) sendFlowKB);
        values.put("MTMapDownloadFlow", (float) recFlowKB);
        MapReport.mapCatReport(null, values);
    }
}
