// Stand-in for the Jarvis thread-pool SDK (com.sankuai.android.jarvis): plain java.util.concurrent pools with named threads.
package com.sankuai.android.jarvis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Jarvis {
    private static volatile c config;
    private static volatile ExecutorService shared;
    private static volatile ExecutorService serial;

    private Jarvis() {
    }

    public static void init(c jarvisConfig) {
        config = jarvisConfig;
    }

    private static void report(String name, String kind) {
        c cfg = config;
        b reporter = cfg == null ? null : cfg.h();
        if (reporter != null) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("name", name);
            attributes.put("type", kind);
            reporter.b(attributes);
        }
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    /** A shared pool for short background jobs. */
    public static ExecutorService obtainExecutor() {
        if (shared == null) {
            synchronized (Jarvis.class) {
                if (shared == null) {
                    shared = new ThreadPoolExecutor(0, 8, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), factory("jarvis-shared"));
                    report("jarvis-shared", "shared");
                }
            }
        }
        return shared;
    }

    /** A shared executor that runs its jobs one after another. */
    public static ExecutorService obtainSerialExecutor() {
        if (serial == null) {
            synchronized (Jarvis.class) {
                if (serial == null) {
                    serial = Executors.newSingleThreadExecutor(factory("jarvis-serial"));
                    report("jarvis-serial", "serial");
                }
            }
        }
        return serial;
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        report(name, "single");
        return Executors.newSingleThreadExecutor(factory(name));
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize) {
        report(name, "scheduled");
        return new ScheduledThreadPoolExecutor(corePoolSize, factory(name));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        report(name, "scheduled");
        return Executors.newSingleThreadScheduledExecutor(factory(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        report(name, "pool");
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory != null ? threadFactory : factory(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
            RejectedExecutionHandler handler) {
        report(name, "pool");
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory != null ? threadFactory : factory(name), handler);
    }

    /** A new, not yet started thread with the given name. */
    public static Thread newThread(String name, Runnable runnable) {
        report(name, "thread");
        return new Thread(runnable, name);
    }
}
