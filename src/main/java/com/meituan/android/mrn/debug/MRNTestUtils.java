/*
 * Fetches a specific bundle version from the bundle config servers for debugging. fetchBundle
 * queries two endpoints together through fetchBundleInfos and fetchBundleInfosNew, merges their
 * entries, picks the one whose version matches, downloads it with BundleDownloader and reads the
 * installed MRNBundle back from MRNBundleManager. getOrFetchBundle skips the network when a ready
 * bundle is already installed and, in both cases, marks the result locked in DebugBundleManager.
 * The env argument chooses the server, falling back to the configured bundle server env when
 * empty, and the network work is subscribed on the io scheduler.
 */
package com.meituan.android.mrn.debug;

import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNBundleUtils;
import com.meituan.android.mrn.engine.MRNEngineHelper;
import com.meituan.android.mrn.update.BundleDownloadListener;
import com.meituan.android.mrn.update.BundleDownloader;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.CallFactoryUtils;
import com.meituan.android.mrn.utils.ConverterFactoryUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.switchtestenv.EnvManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public final class MRNTestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The URL a bundle server host is reached at: the one the env switch sets for it, else the host.
     */
    public static String serverUrl(String host) {
        return EnvManager.getTestUrl(MRNAppContext.getContext(), host);
    }

    /**
     * Asks the older endpoint for the entries of bundle str on the server chosen by env str2 and
     * turns each MixedResponseBundle into a ResponseBundle; no version is sent, so picking one is
     * left to fetchBundle. A body without a bundle list emits null, which fetchBundle's merge step
     * skips.
     */
    public static Observable<List<ResponseBundle>> fetchBundleInfos(String str, String str2) {
        String str3;
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2638565)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2638565);
        }
        // An empty env falls back to the env MRNEngineHelper reports for the app context, so only
        // an explicit value overrides it.
        if (TextUtils.isEmpty(str2)) {
            str2 = MRNEngineHelper.getBundleServerEnv(MRNAppContext.getContext());
        }
        // Known environment names map to their config server (through the env switch); any other value is used as
        // the base URL.
        char c2 = 65535;
        // Matching is case-insensitive, so "TEST" also selects the test server; c2 stays 65535
        // unless the lowered text equals one of the two names, which sends every other value to
        // the default branch.
        String lowerCase = str2.toLowerCase();
        switch (lowerCase.hashCode()) {
            case -309474065:
                if (lowerCase.equals("product")) {
                    c2 = 0;
                    break;
                }
                break;
            case 3556498:
                if (lowerCase.equals("test")) {
                    c2 = 1;
                    break;
                }
                break;
        }
        switch (c2) {
            case 0:
                str3 = serverUrl("https://bundle-config.example/");
                break;
            case 1:
                str3 = serverUrl("https://bundle-config-test.example/");
                break;
            default:
                str3 = str2;
                break;
        }
        // A new Retrofit instance is built on every call with the call factory and converter
        // factory from the utils classes. The body carries the app version, channel and app name
        // from MRNConfig, the platform "Android" and a fixed MRN version string, and the bundle
        // name goes in the bundleName query parameter.
        com.sankuai.meituan.retrofit2.raw.a.a_2 factory = CallFactoryUtils.getCallFactory();
        return new Retrofit.Builder().baseUrl(str3).callFactory(factory).addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.d()).addConverterFactory(ConverterFactoryUtils.getConverterFactory()).build().create(IMRNDevDownloadBundle.class).bundle(new MRNBundleInfoRequest(MRNConfig.getInstance().getAppVersion(), MRNConfig.getInstance().getChannel(), MRNConfig.getInstance().getAppName(), "Android", "3.1120.208"), str).map(new Func1<MRNBundleInfoResponse, List<ResponseBundle>>() {
            @Override // rx.functions.Func1
            public List<ResponseBundle> call(MRNBundleInfoResponse mRNBundleInfoResponse) {
                if (mRNBundleInfoResponse.body.bundles == null) {
                    return null;
                }
                ArrayList arrayList = new ArrayList();
                for (MixedResponseBundle mixedResponseBundle : mRNBundleInfoResponse.body.bundles) {
                    arrayList.add(mixedResponseBundle.toResponseBundle());
                }
                return arrayList;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks the newer getSingle endpoint for one bundle, sending name str and version str2 in the
     * body; the server is chosen from str3 as in fetchBundleInfos. The result is a one-element
     * list, or null when the response has no body.
     */
    public static Observable<List<ResponseBundle>> fetchBundleInfosNew(String str, String str2, String str3) {
        String str4;
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10669045)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10669045);
        }
        if (TextUtils.isEmpty(str3)) {
            str3 = MRNEngineHelper.getBundleServerEnv(MRNAppContext.getContext());
        }
        char c2 = 65535;
        String lowerCase = str3.toLowerCase();
        switch (lowerCase.hashCode()) {
            case -309474065:
                if (lowerCase.equals("product")) {
                    c2 = 0;
                    break;
                }
                break;
            case 3556498:
                if (lowerCase.equals("test")) {
                    c2 = 1;
                    break;
                }
                break;
        }
        switch (c2) {
            case 0:
                str4 = serverUrl("https://bundle-config.example/");
                break;
            case 1:
                str4 = serverUrl("https://bundle-config-test.example/");
                break;
            default:
                str4 = str3;
                break;
        }
        com.sankuai.meituan.retrofit2.raw.a.a_2 factory = CallFactoryUtils.getCallFactory();
        // Unlike the older request, this body has no app version, channel or MRN version, only
        // platform, app name, bundle name and version.
        return new Retrofit.Builder().baseUrl(str4).callFactory(factory).addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.d()).addConverterFactory(ConverterFactoryUtils.getConverterFactory()).build().create(IMRNDevDownloadBundleNew.class).bundle(new MRNBundleInfoRequestNew("Android", MRNConfig.getInstance().getAppName(), str, str2)).map(new Func1<MRNBundleInfoResponseNew, List<ResponseBundle>>() {
            @Override // rx.functions.Func1
            public List<ResponseBundle> call(MRNBundleInfoResponseNew mRNBundleInfoResponseNew) {
                if (mRNBundleInfoResponseNew.body == null) {
                    return null;
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add(mRNBundleInfoResponseNew.body.toResponseBundle());
                return arrayList;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Parameters are bundle name, version and env. Both info requests are combined with zip, their
     * lists are merged, the entry with the wanted version is picked, and concatMap turns it into a
     * download whose result is the installed bundle.
     */
    public static Observable<MRNBundle> fetchBundle(final String str, final String str2, final String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5379565)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5379565);
        }
        // zip emits only once both requests have produced a list, and an error from either one
        // fails the whole chain.
        return Observable.zip(fetchBundleInfos(str, str3), fetchBundleInfosNew(str, str2, str3), new Func2<List<ResponseBundle>, List<ResponseBundle>, List<ResponseBundle>>() {
            // Entries from the newer endpoint come first.
            @Override // rx.functions.Func2
            public List<ResponseBundle> call(List<ResponseBundle> list, List<ResponseBundle> list2) {
                ArrayList arrayList = new ArrayList();
                // Null lists, from a response with no bundles or no body, are skipped, so the
                // merged list can be empty.
                if (list2 != null) {
                    arrayList.addAll(list2);
                }
                if (list != null) {
                    arrayList.addAll(list);
                }
                return arrayList;
            }
        }).map(new Func1<List<ResponseBundle>, ResponseBundle>() {
            @Override // rx.functions.Func1
            public ResponseBundle call(List<ResponseBundle> list) {
                // The first version match wins, so when both servers list the wanted version, the
                // getSingle entry is the one downloaded.
                for (ResponseBundle responseBundle : list) {
                    if (responseBundle.version.equals(str2)) {
                        return responseBundle;
                    }
                }
                // An empty env is reported as the MRNEngineHelper env, the server actually
                // queried; e.g. name "foo", version "1.2" and env "test" give: foo(1.2) is not
                // found from server "test"!
                throw new Resources.NotFoundException(String.format("%s(%s) is not found from server \"%s\"!", str, str2, TextUtils.isEmpty(str3) ? MRNEngineHelper.getBundleServerEnv(MRNAppContext.getContext()) : str3));
            }
        }).concatMap(new Func1<ResponseBundle, Observable<MRNBundle>>() {
            @Override // rx.functions.Func1
            public Observable<MRNBundle> call(final ResponseBundle responseBundle) {
                // Bridges the callback-based download into the stream; nothing is downloaded until
                // subscription, and each callback ends the stream with either a value plus
                // completion or an error.
                return Observable.create(new Observable.OnSubscribe<MRNBundle>() {
                    public void call(final Subscriber<? super MRNBundle> subscriber) {
                        // A new BundleDownloader with DebugDownloadConfig is made for each
                        // download, and the picked entry is passed along with the flag true.
                        new BundleDownloader(MRNAppContext.getContext(), new DebugDownloadConfig()).download(responseBundle, true, new BundleDownloadListener() {
                            @Override // com.meituan.android.mrn.update.BundleDownloadListener
                            public void onSuccess(@NonNull BundleDownloadListener.SuccessEvent successEvent) {
                                // The success event is not read; the bundle is looked up again by
                                // the entry's name and version, and if the manager has none the
                                // subscriber gets an error instead of a null value.
                                MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(responseBundle.name, responseBundle.version);
                                if (bundle == null) {
                                    subscriber.onError(new RuntimeException("downloadSpecifiedBundle fail: the bundle is null"));
                                    return;
                                }
                                subscriber.onNext(bundle);
                                subscriber.onCompleted();
                            }

                            @Override // com.meituan.android.mrn.update.BundleDownloadListener
                            public void onFailure(@NonNull BundleDownloadListener.FailureEvent failureEvent) {
                                // Download failures become the stream's error, reaching whoever
                                // subscribed to fetchBundle or getOrFetchBundle.
                                subscriber.onError(failureEvent.error);
                            }

                            @Override // com.meituan.android.mrn.update.BundleDownloadListener
                            public void onProgress(@NonNull BundleDownloadListener.ProgressEvent progressEvent) {
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Parameters are bundle name, version and env, as in fetchBundle.
     */
    public static Observable<MRNBundle> getOrFetchBundle(final String str, String str2, String str3) {
        Observable<MRNBundle> observable;
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5842222)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5842222);
        }
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(str, str2);
        // A bundle already installed and reported ready by MRNBundleUtils is emitted directly, so
        // no server is contacted and the env is not used.
        if (MRNBundleUtils.isBundleReady(bundle)) {
            observable = Observable.just(bundle);
        } else {
            observable = fetchBundle(str, str2, str3);
        }
        return observable.map(new Func1<MRNBundle, MRNBundle>() {
            @Override // rx.functions.Func1
            public MRNBundle call(MRNBundle mRNBundle) {
                try {
                    // The local and the downloaded bundle alike are locked in DebugBundleManager
                    // by name and version; an exception there is rethrown as a RuntimeException
                    // with the same message and cause, so it reaches subscribers as the stream's
                    // error.
                    DebugBundleManager.getSharedInstance().setBundleLocked(mRNBundle.name, mRNBundle.version, true);
                    return mRNBundle;
                } catch (Exception e2) {
                    throw new RuntimeException(e2.getMessage(), e2);
                }
            }
        });
    }

    /**
     * Body of the older bundle-info request; the SerializedName annotations send appVersion and
     * mrnVersion as app_version and mrn_version, while the other fields keep their own names.
     */
    @Keep
    public static class MRNBundleInfoRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("app_version")
        public int appVersion;
        public String app;
        public String channel;
        public String platform;
        @SerializedName("mrn_version")
        public String mrnVersion;

        /**
         * fetchBundleInfos passes the channel second and the app name third, in this parameter
         * order.
         */
        public MRNBundleInfoRequest(int appVersion, String channel, String app, String platform, String mrnVersion) {
            Object[] objArr = {Integer.valueOf(appVersion), channel, app, platform, mrnVersion};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9019338)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9019338);
                return;
            }
            this.appVersion = appVersion;
            this.channel = channel;
            this.app = app;
            this.platform = platform;
            this.mrnVersion = mrnVersion;
        }
    }

    /**
     * Older endpoint: answers with a list of entries for the bundle named in the query, wrapped in
     * MRNBundleInfoResponse.
     */
    public interface IMRNDevDownloadBundle {
        @POST("/config/mrn/bundle")
        Observable<MRNBundleInfoResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequest mRNBundleInfoRequest, @Query("bundleName") String str);
    }

    /**
     * Newer endpoint: looks up one bundle by the name and version in the body.
     */
    public interface IMRNDevDownloadBundleNew {
        @POST("/config/mrn/getSingle")
        Observable<MRNBundleInfoResponseNew> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequestNew mRNBundleInfoRequestNew);
    }

    /**
     * Body of the getSingle request; the constructor takes platform, app, name and version in that
     * order, as fetchBundleInfosNew passes them.
     */
    @Keep
    public static class MRNBundleInfoRequestNew {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String app;
        public String name;
        public String platform;
        public String version;

        public MRNBundleInfoRequestNew(String platform, String app, String name, String version) {
            Object[] objArr = {platform, app, name, version};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15466730)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15466730);
                return;
            }
            this.platform = platform;
            this.app = app;
            this.name = name;
            this.version = version;
        }
    }

    /**
     * Reply of the older endpoint; fetchBundleInfos reads body.bundles and does not look at code.
     */
    @Keep
    public static class MRNBundleInfoResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Body body;
        public int code;

        @Keep
        public static class Body {
            public static ChangeQuickRedirect changeQuickRedirect;
            public List<MixedResponseBundle> bundles;
        }
    }

    /**
     * Reply of the newer endpoint, with a single entry as the body instead of a list.
     */
    @Keep
    public static class MRNBundleInfoResponseNew {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MixedResponseBundle body;
        public int code;
    }

    /**
     * Entry shape shared by both endpoints; meta holds nested entries of the same shape.
     */
    @Keep
    public static class MixedResponseBundle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bundleName;
        public String dioMD5;
        public String dioUrl;
        public String dioZipMD5;
        public List<MixedResponseBundle> meta;
        public String tags;
        public String version;

        /**
         * Copies the dio fields into url, md5 and zipMd5, leaves id and diff null, and converts
         * meta entries recursively, each nested list becoming a new ArrayList; a null meta leaves
         * responseBundle.meta at whatever ResponseBundle sets by default.
         */
        public ResponseBundle toResponseBundle() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12456507)) {
                return (ResponseBundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12456507);
            }
            ResponseBundle responseBundle = new ResponseBundle();
            responseBundle.id = null;
            responseBundle.name = this.bundleName;
            responseBundle.version = this.version;
            responseBundle.url = this.dioUrl;
            responseBundle.md5 = this.dioMD5;
            responseBundle.zipMd5 = this.dioZipMD5;
            responseBundle.tags = this.tags;
            responseBundle.diff = null;
            List<MixedResponseBundle> list = this.meta;
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                for (MixedResponseBundle mixedResponseBundle : this.meta) {
                    arrayList.add(mixedResponseBundle.toResponseBundle());
                }
                responseBundle.meta = arrayList;
            }
            return responseBundle;
        }
    }
}
