/*
 * Runs RxJava observables for network calls and keeps a tag-keyed registry of the subscribers
 * attached to them. createService builds a Retrofit service through RetrofitManager.
 * subscribeWithTag maps each item through ResultMapper, runs the work on the io scheduler and can
 * deliver on the Android main thread. When a tag is given, the caller's subscriber is wrapped in a
 * TrackingSubscriber and stored under that tag in subscribersByTag, and the wrapper removes itself
 * from every tag's set when the stream completes. Most methods first ask PatchProxy whether a
 * replacement is installed and, if so, hand the call to it.
 */
package com.sankuai.waimai.foundation.location.net;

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

public class RequestHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak keys let an entry disappear once its tag object is no longer referenced elsewhere;
     * WeakHashMap and HashSet are not thread-safe, so every access in this class synchronizes on
     * the map itself.
     */
    public static final WeakHashMap<Object, HashSet<Subscriber>> subscribersByTag =
            new WeakHashMap<Object, HashSet<Subscriber>>();

    public static Object lock = new Object();

    public static <T> T createService(final Class<T> serviceClass) {
        if (PatchProxy.isSupport(new Object[]{serviceClass}, null, RequestHelper.changeQuickRedirect,
                        949986)) {
            return (T) PatchProxy.accessDispatch(new Object[]{serviceClass}, null,
                    RequestHelper.changeQuickRedirect, 949986);
        }
        // Looks up the Retrofit for serviceClass, either one registered for that class or the
        // default, and asks it for a proxy implementing that interface.
        return RetrofitManager.getRetrofit(serviceClass).create(serviceClass);
    }

    public static <T> Subscription subscribeOnMain(final Observable<T> observable,
                                                   final Subscriber<T> subscriber, final Object tag) {
        if (PatchProxy.isSupport(new Object[]{observable, subscriber, tag}, null, RequestHelper.changeQuickRedirect, 7984890)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{observable, subscriber, tag}, null, RequestHelper.changeQuickRedirect, 7984890);
        }
        // Same as subscribeWithTag with delivery switched to the main thread.
        return subscribeWithTag(observable, subscriber, tag, true);
    }

    public static <T> Subscription subscribeWithTag(final Observable<T> observable,
                                                    final Subscriber<T> subscriber, final Object tag, final boolean observeOnMain) {
        if (PatchProxy.isSupport(new Object[]{observable, subscriber, tag, new Byte(observeOnMain ? (byte) 1 : (byte) 0)}, null, RequestHelper.changeQuickRedirect, 1027574)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{observable, subscriber, tag, new Byte(observeOnMain ? (byte) 1 : (byte) 0)}, null, RequestHelper.changeQuickRedirect, 1027574);
        }
        // The map is placed before any observeOn switch, so a TransformingSubscriber's transform
        // runs on the io thread; subscribers of other types get each item unchanged.
        Observable<T> tObservable = (Observable<T>) observable.map(new ResultMapper(subscriber)).subscribeOn(Schedulers.io());
        // When false, items reach the subscriber on the io thread.
        if (observeOnMain) {
            tObservable = tObservable.observeOn(AndroidSchedulers.mainThread());
        }
        // Without a tag the caller's subscriber is attached directly and never enters the
        // registry.
        if (tag != null) {
            TrackingSubscriber<T> actualSubscriber = new TrackingSubscriber<T>(subscriber);
            // Locking the map keeps the lookup-then-insert atomic and stops it from racing the
            // removals in TrackingSubscriber.onCompleted.
            synchronized (subscribersByTag) {
                HashSet<Subscriber> set = subscribersByTag.get(tag);
                if (set == null) {
                    set = new HashSet<Subscriber>();
                    subscribersByTag.put(tag, set);
                }
                set.add(actualSubscriber);
            }
            // The wrapper is subscribed instead of the caller's subscriber, so it can unregister
            // itself on completion.
            return tObservable.subscribe(actualSubscriber);
        }
        return tObservable.subscribe(subscriber);
    }

    public static WeakHashMap getSubscribersByTag() {
        return subscribersByTag;
    }

    /**
     * Forwards each signal to the wrapped subscriber; handing that subscriber to super makes the
     * two share one subscription list, so unsubscribing one also reaches the other.
     */
    public static class TrackingSubscriber<T> extends Subscriber<T> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Subscriber<T> downstream;

        public TrackingSubscriber(final Subscriber<T> subscriber1) {
            super(subscriber1);
            if (PatchProxy.isSupport(new Object[]{subscriber1}, this, TrackingSubscriber.changeQuickRedirect, 15723325)) {
                PatchProxy.accessDispatch(new Object[]{subscriber1}, this, TrackingSubscriber.changeQuickRedirect, 15723325);
                return;
            }
            downstream = subscriber1;
        }

        public void onCompleted() {
            if (PatchProxy.isSupport(new Object[0], this, TrackingSubscriber.changeQuickRedirect, 14946215)) {
                PatchProxy.accessDispatch(new Object[0], this, TrackingSubscriber.changeQuickRedirect, 14946215);
                return;
            }
            // The wrapper does not record its own tag, so it scans every tag's set, under the same
            // lock used at registration.
            synchronized (RequestHelper.getSubscribersByTag()) {
                for (final HashSet set : (Collection<HashSet>) RequestHelper.getSubscribersByTag().values()) {
                    set.remove(this);
                }
            }
            if (downstream != null) {
                downstream.onCompleted();
            }
        }

        public void onError(final Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, TrackingSubscriber.changeQuickRedirect, 4885465)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, TrackingSubscriber.changeQuickRedirect, 4885465);
                return;
            }
            if (downstream != null) {
                downstream.onError(e);
            }
        }

        public void onNext(final T t) {
            if (PatchProxy.isSupport(new Object[]{t}, this, TrackingSubscriber.changeQuickRedirect, 7042870)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, TrackingSubscriber.changeQuickRedirect, 7042870);
                return;
            }
            if (downstream != null) {
                try {
                    downstream.onNext((T) t);
                } catch (Throwable t2) {
                    throw t2;
                }
            }
        }
    }

    /**
     * Func1 applied by subscribeWithTag to each item: when the target subscriber is a
     * TransformingSubscriber, it returns that subscriber's transform result, otherwise the item
     * itself.
     */
    public static class ResultMapper<T> implements Func1<T, T> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public TransformingSubscriber<T> delegate;

        public ResultMapper(final Subscriber<T> subscriber1) {
            if (PatchProxy.isSupport(new Object[]{subscriber1}, this, ResultMapper.changeQuickRedirect, 535041)) {
                PatchProxy.accessDispatch(new Object[]{subscriber1}, this, ResultMapper.changeQuickRedirect, 535041);
                return;
            }
            if (subscriber1 instanceof TransformingSubscriber) {
                delegate = (TransformingSubscriber<T>) subscriber1;
            }
        }

        @Override
        public T call(final T t) {
            if (PatchProxy.isSupport(new Object[]{t}, this, ResultMapper.changeQuickRedirect, 9309615)) {
                return (T) PatchProxy.accessDispatch(new Object[]{t}, this, ResultMapper.changeQuickRedirect, 9309615);
            }
            return (delegate != null) ? delegate.transform(t) : t;
        }
    }

    /**
     * Subscriber base whose transform hook is run on the io thread by ResultMapper before
     * delivery; the default transform returns its input, and onCompleted does nothing, so
     * subclasses need supply only onNext and onError.
     */
    public abstract static class TransformingSubscriber<T> extends Subscriber<T> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCompleted() {
        }

        @WorkerThread
        public T transform(final T t) {
            return t;
        }
    }
}
