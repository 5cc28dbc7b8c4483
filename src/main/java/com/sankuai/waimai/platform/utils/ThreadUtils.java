/*
 * Creates on first use, and then shares, a four-thread scheduled pool and a Handler on the main
 * looper, each built under the class lock with double-checked locking. executeAsync sends work to
 * the pool and can relabel the running thread for the task's duration. post and runOnMainThread
 * route work to the main thread through the shared Handler.
 */
package com.sankuai.waimai.platform.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The platform's shared threads: one background pool (which also runs delayed work) and the main
 * thread.
 */
public class ThreadUtils {
    /**
     * Volatile so that the instance written under the lock is seen fully built by threads that
     * read it without locking.
     */
    public static volatile ScheduledExecutorService scheduledExecutor;
    public static volatile Handler mainHandler;

    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (ThreadUtils.class) {
                if (scheduledExecutor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    // Four core threads, named wm-platform-1, wm-platform-2 and so on, made daemon
                    // threads so they do not keep the JVM from exiting.
                    scheduledExecutor = Executors.newScheduledThreadPool(4, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "wm-platform-" + count.incrementAndGet());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
        return scheduledExecutor;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Runs the task on the background pool; name, when given, labels the thread while it runs.
     */
    public static void executeAsync(final Runnable task, final String name) {
        // A null task is ignored; otherwise the wrapper below would throw a NullPointerException
        // on the pool thread.
        if (task == null) {
            return;
        }
        getScheduledExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                if (name != null) {
                    thread.setName(name);
                }
                try {
                    task.run();
                } finally {
                    // Restoring in finally puts the pool name back even when the task throws, so
                    // the next task on this thread does not run under this one's name.
                    thread.setName(old);
                }
            }
        });
    }

    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    /**
     * Posts the task to the main thread under token, so it can be removed with that token.
     */
    public static void post(Runnable task, Object token) {
        android.os.Message message = android.os.Message.obtain(getMainHandler(), task);
        // The token goes into obj, which is what Handler.removeCallbacks(task, token) and
        // removeCallbacksAndMessages(token) match on.
        message.obj = token;
        getMainHandler().sendMessage(message);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs before this returns, ahead of anything already queued
        // on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
