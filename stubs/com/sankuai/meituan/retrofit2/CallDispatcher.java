// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): runs enqueued calls on background threads and
// hands their answers to the main thread.
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CallDispatcher {
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "retrofit-call-" + THREADS.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private CallDispatcher() {
    }

    static <T> void enqueue(final Call<T> call, final f<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = call.execute();
                } catch (final Throwable t) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(call, t);
                        }
                    });
                    return;
                }
                final Response<T> answer = response;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(call, answer);
                    }
                });
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
