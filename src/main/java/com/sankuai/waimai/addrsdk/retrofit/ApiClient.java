/*
 * Builds Retrofit services and subscribes RxJava observables so the work runs on the io scheduler;
 * subscribeAsync and subscribeWithTarget both ask for delivery on the Android main thread. Every
 * subscription funnels into subscribeInternal, which first maps each item through ResultMapper so
 * a ResultTransformer subscriber can rewrite it off the main thread. When a target is given, the
 * caller's subscriber is wrapped in a DelegatingSubscriber and filed in subscriptionsByTarget
 * under that target, and the wrapper removes itself from every set on completion. The map is
 * static, so all callers in the process share it.
 */
package com.sankuai.waimai.addrsdk.retrofit;

import android.support.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.HashSet;
import java.util.WeakHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak keys: a target that becomes otherwise unreachable lets its whole set go. Adding and
     * removing both synchronize on the map itself.
     */
    public static final WeakHashMap<Object, HashSet<Subscriber>> subscriptionsByTarget = new WeakHashMap<>();

    /**
     * Default target for subscribeAsync; as a static field it stays reachable, so its entry is
     * never dropped by the weak map.
     */
    public static Object lock = new Object();
    public static WeakHashMap getSubscriptions() {
        return subscriptionsByTarget;
    }

    /**
     * Passes the interface class to RetrofitBuilder.getRetrofit and returns the Retrofit proxy
     * implementing it.
     */
    public static <T> T createService(Class<T> clazz){
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, 4689791)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, 4689791);
        } else {
            return RetrofitBuilder.getRetrofit(clazz).create(clazz);
        }
    }

    /**
     * Subscribes with the shared default target, delivering results on the main thread.
     */
    public static <T> Subscription subscribeAsync(Observable<T> observable, Subscriber<T> subscriber) {
        if (PatchProxy.isSupport(new Object[]{observable, subscriber}, null, changeQuickRedirect, 1073139)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{observable, subscriber}, null, changeQuickRedirect, 1073139);

        } else {
            return subscribeWithTarget(observable, subscriber, lock);
        }
    }

    /**
     * Subscribes and registers the subscriber under the given target, delivering results on the main thread.
     */
    public static <T> Subscription subscribeWithTarget(Observable<T> observable, Subscriber<T> subscriber, Object target) {

        if (PatchProxy.isSupport(new Object[]{observable, subscriber, target}, null, changeQuickRedirect, 9907783)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{observable, subscriber, target}, null, changeQuickRedirect, 9907783);

        } else {
            return subscribeInternal(observable, subscriber, target, true);
        }
    }

    /**
     * Runs the request on the io scheduler; a non-null target keeps a wrapping subscriber
     * registered in the weak map until the request completes.
     */
    public static <T> Subscription subscribeInternal(Observable<T> observable, Subscriber<T> subscriber, Object target, boolean onMainThread) {
        if (PatchProxy.isSupport(new Object[]{observable, subscriber, target, new Byte(onMainThread ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11579651)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{observable, subscriber, target, new Byte(onMainThread ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11579651);

        } else {
            // subscribeOn moves the whole upstream chain, map included, onto io, so the mapper
            // runs off the main thread; observeOn then moves only the delivery of onNext, onError
            // and onCompleted.
            Observable<T> result = observable.map(new ResultMapper<>(subscriber))
                    .subscribeOn(Schedulers.io());
            if (onMainThread)
                result = result.observeOn(AndroidSchedulers.mainThread());
            if (target != null) {
                // Filed before subscribe so the entry already exists when the wrapper's
                // onCompleted goes looking for it.
                DelegatingSubscriber<T> delegatingSubscriber = new DelegatingSubscriber<>(subscriber);
                synchronized (subscriptionsByTarget) {
                    HashSet<Subscriber> set = subscriptionsByTarget.get(target);
                    // The first subscription for a target creates its set; later ones, e.g. a
                    // second request from the same CityModelImpl, join it.
                    if (set == null) {
                        set = new HashSet<>();
                        subscriptionsByTarget.put(target, set);
                    }
                    set.add(delegatingSubscriber);
                }
                return result.subscribe(delegatingSubscriber);
            }
            // Without a target nothing is recorded and the caller's subscriber receives results
            // directly.
            return result.subscribe(subscriber);
        }
    }

    /**
     * Adapts a subscriber into the map step: it keeps the subscriber only if it is a
     * ResultTransformer, otherwise items pass through untouched.
     */
    public static class ResultMapper<T> implements Func1<T, T> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ResultTransformer<T> transformer;

        public ResultMapper(Subscriber<T> subscriber) {

            if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, 14785054)) {
                PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, 14785054);
                return;
            }

            transformer = subscriber instanceof ResultTransformer ?
                    (ResultTransformer<T>) subscriber : null;
        }

        @Override
        public T call(T result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 8114725)) {
                return (T) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 8114725);

            } else {
                // E.g. a plain Subscriber leaves transformer null, so item x comes back as x; a
                // ResultTransformer that overrides transform has its return value delivered to
                // onNext instead.
                return transformer != null ? transformer.transform(result) : result;
            }
        }
    }


    /**
     * Base for the model classes' callbacks: onCompleted does nothing and transform defaults to
     * identity, so subclasses supply only onNext and onError.
     */
    public static abstract class ResultTransformer<T> extends Subscriber<T> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCompleted() {
        }

        // Called on the io scheduler before the result is delivered.
        @WorkerThread
        public T transform(T result) {
            return result;
        }
    }

    /**
     * Wrapper stored in subscriptionsByTarget; it forwards each event to delegate and, on
     * completion, first takes itself out of the map.
     */
    public static class DelegatingSubscriber<T> extends Subscriber<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Subscriber<T> delegate;

        public DelegatingSubscriber(Subscriber<T> subscriber) {

            if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, 16301462)) {
                PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, 16301462);
                return;
            }

            this.delegate = subscriber;
        }

        @Override
        public void onCompleted() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9435428)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9435428);
                return;
            }

            // Every target's set is searched because the wrapper does not keep its target; the
            // lock is the same one subscribeInternal takes.
            synchronized (getSubscriptions()) {
                for (HashSet set : (Collection<HashSet>) getSubscriptions().values()) {
                    set.remove(this);
                }
            }
            if (delegate != null) {
                delegate.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 5775306)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 5775306);
                return;
            }

            if (delegate != null) {
                delegate.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, 12736574)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, 12736574);
                return;
            }

            // A null delegate drops the item.
            if (delegate != null) {
                try {
                    delegate.onNext(t);
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
    }


}
