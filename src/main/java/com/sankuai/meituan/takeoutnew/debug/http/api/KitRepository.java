package com.sankuai.meituan.takeoutnew.debug.http.api;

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
     * Built once when the class loads, with a fixed base URL; every request goes through this one
     * proxy.
     */
    public static KitApiService kitApi = new RetrofitServiceFactory<>(KitApiService.class,
            "https://debug.example").getService();

    /**
     * clear() unsubscribes everything held here but keeps the container usable for later requests.
     */
    public static CompositeSubscription subscriptions = new CompositeSubscription();


    public static void fetchKitList(String businessKey, String mis, final KitCallback callback) {
        // The request runs on the io scheduler and the callback runs on the main thread, so the
        // callback may touch views.
        Subscription s = kitApi.getKitList(businessKey, mis)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<KitDataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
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
            subscriptions.clear();
        }
    }

    public interface KitCallback {

        void onSuccess(List<CategoryBean> categoryBeans);

        void onFail();
    }

    public static void uploadClick(String id, String toolAlias) {
        // Fire-and-forget: the response and any error are discarded.
        Subscription s = kitApi.uploadClickKit(id, toolAlias)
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
