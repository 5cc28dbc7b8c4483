/*
 * Keeps per-class Retrofit holders plus a fallback default, so that service interfaces can be
 * built with a customised Retrofit. registerRetrofit fills the map and setDefaultRetrofit sets the
 * fallback. getRetrofit resolves a class to its holder, or to the default when none is registered,
 * and returns what b() gives.
 */
package com.sankuai.waimai.foundation.location.net;

import com.meituan.android.singleton.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.ConcurrentHashMap;

public class RetrofitManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ConcurrentHashMap<Class, d<Retrofit>> retrofitByClass = new ConcurrentHashMap<>();

    /**
     * volatile so that a default set on one thread is seen by getRetrofit on other threads.
     */
    public static volatile d<Retrofit> defaultRetrofit;

    public static Retrofit getRetrofit(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, 3574983)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, 3574983);
        }
        // 获取要定制的retrofit
        d<Retrofit> retrofitWorker = retrofitByClass.get(clazz);
        // setDefaultRetrofit must have run before any unregistered class is requested, otherwise
        // retrofitWorker is still null when b() is called.
        if (retrofitWorker == null) {
            retrofitWorker = defaultRetrofit;
        }
        return retrofitWorker.b();
    }

    /**
     * 注册定制的retrofit
     * @param clazz 定制的retrofit对应的class
     * @param retrofit retrofit
     */
    public static void registerRetrofit(Class clazz, d<Retrofit> retrofit) {
        if (PatchProxy.isSupport(new Object[]{clazz, retrofit}, null, changeQuickRedirect, 15358122)) {
            PatchProxy.accessDispatch(new Object[]{clazz, retrofit}, null, changeQuickRedirect, 15358122);
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so both arguments must be non-null;
        // registering the same class again replaces the earlier holder.
        retrofitByClass.put(clazz, retrofit);
    }

    public static void setDefaultRetrofit(d<Retrofit> retrofit) {
        defaultRetrofit = retrofit;
    }
}
