/*
 * Wraps TemplateDownloadService so that every response is parsed by the ResponseParser before any
 * caller sees it. downloadObservable is the shared core: it maps each response through parse.
 * download runs it on an io thread, delivers to a ResultCallback on the main thread, and keeps the
 * subscription so cancel can stop it. downloadBlocking runs the same chain and blocks the calling
 * thread on a latch until a value or error arrives.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 模板下载类
 * 不只下载模板，也负责（调用ResponseParser）解析
 * 预期下载结果先被解析，再回调给监听器
 */
public class TemplateDownloader<R> {
    public Context context;
    public TemplateDownloadService service;
    public ResponseParser<R> parser;
    /**
     * Holds only the latest download's subscription. A second download replaces it, so cancel
     * stops only the newest one.
     */
    public Subscription subscription;

    public interface ResultCallback<R> {
        void onResult(R result);

        void onError(Throwable error);
    }

    public TemplateDownloader(@NonNull Context context, @NonNull ResponseParser<R> parser) {
        Object[] args = {context, parser};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8455623)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8455623);
            return;
        }
        this.context = context;
        this.parser = parser;
        // The base URL is a placeholder. Each request passes an absolute address through @Url,
        // which replaces it.
        Retrofit retrofit = new Retrofit.Builder()
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.a.e())
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.d())
                .baseUrl("http://localhost/")
                .build();
        service = retrofit.create(TemplateDownloadService.class);
    }

    public void cancel() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1288729)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1288729);
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @SuppressWarnings("unchecked")
    public final Observable<R> downloadObservable(String url, Map<String, String> headers) {
        Object[] args = {url, headers};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11576887)) {
            return (Observable<R>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11576887);
        }
        // parse runs inside map, on whichever thread subscribeOn picks. Both callers pick
        // Schedulers.io(), which keeps the file and unzip work off the main thread. A throw from
        // parse becomes an onError.
        return service.downloadTemplate(url, headers).map(new Func1<Response<ResponseBody>, R>() {
            @Override
            public R call(Response<ResponseBody> response) {
                return parser.parse(response, url); // R中包含完整的parse状态
            }
        });
    }

    @SuppressWarnings("unchecked")
    public R downloadBlocking(String url, Map<String, String> headers) throws Throwable {
        Object[] args = {url, headers};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15726258)) {
            return (R) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15726258);
        }
        // Slot 0 receives the parsed value and slot 1 the error. Whichever arrives first counts
        // the single-count latch down.
        final Object[] results = new Object[2];
        final CountDownLatch syncLatch = new CountDownLatch(1);

        downloadObservable(url, headers)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R r) {
                        results[0] = r;
                        syncLatch.countDown();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        results[1] = throwable;
                        syncLatch.countDown();
                    }
                });

        // This subscription is not stored, so cancel cannot stop a blocking download.
        InterruptedException cancelException = null;
        try {
            syncLatch.await();
        } catch (InterruptedException e) {
            cancelException = e;
        }

        // A null parse result with no error falls through to the final branch. If await was
        // interrupted before anything arrived, the InterruptedException is rethrown.
        if (results[0] != null) {
            return (R) results[0];
        } else if (results[1] != null) {
            throw (Throwable) results[1];
        } else if (cancelException != null) {
            throw cancelException;
        } else {
            throw new TemplateLoadException("未知错误");
        }
    }

    public void download(final String url, Map<String, String> headers, final ResultCallback<R> callback) {
        Object[] args = {url, headers, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 997818)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 997818);
            return;
        }
        // Results and errors reach the callback on the main thread. A null callback silently drops
        // them.
        subscription = downloadObservable(url, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<R>() {
                    @Override
                    public void call(R r) {
                        if (callback != null) {
                            callback.onResult(r);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
