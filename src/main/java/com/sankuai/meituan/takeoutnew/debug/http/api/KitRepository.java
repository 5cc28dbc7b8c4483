/*
 * Fetches the debug tool list and reports tool clicks through a KitApiService cached in static
 * fields. kitApi() gets the current host from EnvManager, with a fixed default, and builds a new
 * service only when none is cached or the URL has changed. fetchKitList runs on the io scheduler
 * and passes either the category list or a failure to a KitCallback on the main thread.
 * uploadClick ignores every outcome. Each Subscription goes into the shared composite so
 * cancelSubscriptions can stop all pending calls.
 */
package com.sankuai.meituan.takeoutnew.debug.http.api;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.bean.CategoryBean;
import com.sankuai.meituan.takeoutnew.debug.http.RetrofitServiceFactory;

import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class KitRepository {

    /**
     * Proxy for the base URL in kitApiUrl; kitApi() builds it again when the debug env switch gives
     * the tool-list host another URL.
     */
    public static KitApiService kitApi;
    public static String kitApiUrl;

    /**
     * Synchronized so that the check and both field writes happen as one step when several threads
     * call at once. For example, if the URL equals kitApiUrl, the cached service is returned
     * unchanged.
     */
    public static synchronized KitApiService kitApi() {
        String url = EnvManager.getTestUrl(AppContextProvider.getContext(), "https://debug.example");
        if (kitApi == null || !url.equals(kitApiUrl)) {
            kitApi = new RetrofitServiceFactory<>(KitApiService.class, url).getService();
            kitApiUrl = url;
        }
        return kitApi;
    }

    public static CompositeSubscription subscriptions = new CompositeSubscription();


    public static void fetchKitList(String businessKey, String mis, final KitCallback callback) {
        Subscription s = kitApi().getKitList(businessKey, mis)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<KitDataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether network or parsing, becomes onFail, and the Throwable
                        // is dropped.
                        callback.onFail();
                    }

                    @Override
                    public void onNext(ApiResponse<KitDataBean> apiResponse) {
                        KitDataBean data = apiResponse.getData();
                        // A missing data or person object, or a missing category list, counts as
                        // failure.
                        if (data != null && data.kitDebugBean != null && data.kitDebugBean.categoryBeanList != null) {
                            callback.onSuccess(data.kitDebugBean.categoryBeanList);
                        } else {
                            callback.onFail();
                        }
                    }
                });
        subscriptions.add(s);
    }

    public static void cancelSubscriptions() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            // clear() unsubscribes the pending calls but leaves the composite usable. After
            // unsubscribe(), any later add would be cancelled immediately.
            subscriptions.clear();
        }
    }

    /**
     * Both methods are called on the main thread, because fetchKitList uses observeOn.
     */
    public interface KitCallback {

        void onSuccess(List<CategoryBean> categoryBeans);

        void onFail();
    }

    public static void uploadClick(String id, String toolAlias) {
        // There is no observeOn here, so the empty handlers run on the io thread and a failed
        // click report has no visible effect.
        Subscription s = kitApi().uploadClickKit(id, toolAlias)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResponse<Object> objectApiResponse) {
                    }
                });
        subscriptions.add(s);
    }
}
