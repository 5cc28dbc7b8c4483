/*
 * Builds and caches the Retrofit proxies for the Horn config server, and passes batch and
 * single-item fetches on to their fetcher classes. createService picks the call factory and base
 * URL from HornRuntime's environment and decides whether the shared interceptor is attached.
 * getHornService and getHorn3Service each create their proxy once, using double-checked locking on
 * this. A request sent through a builder that received the interceptor passes interceptRequest,
 * which, while storage reports mock mode, sends it to the mock host and puts the original host and
 * scheme in headers. The config and storage given to the constructor are shared by both fetch
 * paths.
 */
package com.meituan.android.common.horn2;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.android.common.horn.HornEnvironment;
import com.meituan.android.common.horn2.storage.HornStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public class HornServiceController {

    /**
     * PatchProxy consults this at the top of each method of this class; when it claims a method,
     * the body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Network setup used for IHorn3Service, and for HornService whenever the environment has no
     * call factory. Its configureBuilder does nothing, so proxies built through it get no
     * interceptor and therefore no mock redirection. It is a non-final public static, so replacing
     * it changes this for every controller.
     */
    public static HornNetworkConfig defaultConfig = new HornNetworkConfig() {
        @Override
        @NonNull
        public com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory() {
            return com.meituan.android.singleton.f.c("defaultnvnetwork");
        }

        @Override
        public void configureBuilder(@NonNull Retrofit.Builder builder, @NonNull Interceptor interceptor) {
        }
    };
    /**
     * Written once by getHornService; volatile so that the unlocked first null check sees a fully
     * built proxy.
     */
    @GuardedBy("this")
    public volatile HornService hornService;
    /**
     * Written once by getHorn3Service under the same lock and volatile rule as hornService.
     */
    @GuardedBy("this")
    public volatile IHorn3Service horn3Service;
    public HornConfig hornConfig;
    public ThrowableReporter logger;
    public HornStorage storage;
    public Interceptor interceptor;

    /**
     * Lets a caller supply the call factory and adjust the Retrofit builder, including whether the
     * given interceptor is added, before build.
     */
    public interface HornNetworkConfig {
        void configureBuilder(@NonNull Retrofit.Builder builder, @NonNull Interceptor interceptor);

        @NonNull
        com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory();
    }

    public HornServiceController(HornConfig hornConfig, HornStorage storage) {
        Object[] objArr = {hornConfig, storage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10095374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10095374);
            return;
        }
        this.logger = new ThrowableReporter("HornServiceController", 3);
        // One interceptor per controller, delegating to interceptRequest so every proxy that
        // attaches it shares the same mock logic.
        this.interceptor = new Interceptor() {
            @Override
            public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
                return HornServiceController.this.interceptRequest(chain);
            }
        };
        this.hornConfig = hornConfig;
        this.storage = storage;
    }

    public final <T> T createService(Class<T> cls) {
        com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2647954)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2647954);
        }
        HornEnvironment environment = HornRuntime.getEnvironment();
        // IHorn3Service always takes the default factory; HornService takes the environment's
        // factory when one is set. Example: with an environment factory present, HornService gets
        // that factory plus the interceptor, while IHorn3Service gets the default factory plus
        // whatever defaultConfig.configureBuilder adds.
        boolean useDefault = cls == IHorn3Service.class || environment.getCallFactory() == null;
        if (useDefault) {
            callFactory = defaultConfig.getCallFactory();
        } else {
            callFactory = environment.getCallFactory();
        }
        // Each service has its own base URL, so the two proxies can point at different servers.
        String baseUrl = cls == IHorn3Service.class ? environment.getHorn3BaseUrl() : environment.getBaseUrl();
        Retrofit.Builder from = new Retrofit.Builder().baseUrl(baseUrl).callFactory(callFactory).from("Horn");
        from.addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.d());
        // Only the environment-factory path adds the interceptor directly; on the default path
        // that choice is left to defaultConfig.
        if (!useDefault) {
            from.addInterceptor(this.interceptor);
        } else {
            defaultConfig.configureBuilder(from, this.interceptor);
        }
        return from.build().create(cls);
    }

    public IHorn3Service getHorn3Service() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15939998)) {
            return (IHorn3Service) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15939998);
        }
        // Double-checked locking: the outer check avoids taking the lock once the proxy exists,
        // and the inner check stops two racing threads from both building one.
        if (this.horn3Service == null) {
            synchronized (this) {
                if (this.horn3Service == null) {
                    this.horn3Service = createService(IHorn3Service.class);
                }
            }
        }
        return this.horn3Service;
    }

    public HornService getHornService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11754047)) {
            return (HornService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11754047);
        }
        // Same lazy, once-only creation as getHorn3Service, guarded by the same monitor.
        if (this.hornService == null) {
            synchronized (this) {
                if (this.hornService == null) {
                    this.hornService = createService(HornService.class);
                }
            }
        }
        return this.hornService;
    }

    // 开启mock时，把请求转发到mock服务
    @VisibleForTesting
    public com.sankuai.meituan.retrofit2.raw.b interceptRequest(Interceptor.a chain) throws IOException {
        Request request;
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5056316)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5056316);
        }
        Request request2 = chain.request();
        try {
            if (this.storage.isMockEnabled()) {
                String url = request2.url();
                URI uri = new URI(url);
                HttpUrl build = new HttpUrl.Builder().scheme("http").host("appmock.example").encodedPath(uri.getRawPath()).query(uri.getRawQuery()).build();
                Request.Builder addHeader = request2.newBuilder().url(build.toString()).addHeader("MKOriginHost", uri.getHost()).addHeader("MKScheme", uri.getScheme()).addHeader("MKTunnelType", "http").addHeader("MKAppID", "YOUR_APP_ID");
                String unionId = HornRuntime.getEnvironment().getUnionIdProvider().getUnionId(HornRuntime.context);
                // The union id header is added only when the provider returns a non-empty value.
                if (!TextUtils.isEmpty(unionId)) {
                    addHeader.addHeader("mkunionid", unionId);
                }
                request = addHeader.build();
            } else {
                request = request2;
            }
        } catch (Throwable th) {
            this.logger.report(th);
            request = request2;
        }
        return chain.a(request);
    }

    /**
     * A new HornBatchFetcher is made for each call with this controller's storage, config and the
     * runtime context; no fetcher state is kept between calls.
     */
    @WorkerThread
    public void fetchAll(@NonNull List<HornFetchTask> list, String str) {
        Object[] objArr = {list, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4303412)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4303412);
        } else {
            new HornBatchFetcher(this.storage, this.hornConfig, HornRuntime.context).fetch(list, str);
        }
    }

    /**
     * A new HornItemFetcher is made for each task, sharing only the controller's config and
     * storage.
     */
    @WorkerThread
    public void fetchItem(@NonNull HornFetchTask fetchTask) {
        Object[] objArr = {fetchTask};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8263260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8263260);
        } else {
            new HornItemFetcher(this.hornConfig, this.storage).fetch(fetchTask);
        }
    }
}
