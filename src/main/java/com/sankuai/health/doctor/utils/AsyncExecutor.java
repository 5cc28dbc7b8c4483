/*
 * Keeps one cached thread pool, one main-thread handler and a map from tags to futures. Background
 * work goes to the pool, and track records its Future under its tag. Main-thread work is posted
 * with the tag as the message token. cancel(tag) uses both, removing the tag's posted callbacks
 * and cancelling its recorded futures; work that already finished and delivered is not affected.
 */
package com.sankuai.health.doctor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs work off the main thread and posts results back to it. Every piece of work carries a tag,
 * and cancel(tag) drops what is still pending under that tag.
 */
public final class AsyncExecutor {

    /**
     * Work whose result is handed to onPostExecute on the main thread.
     */
    public abstract static class AsyncTask2<T> {
        /**
         * Runs on a pool thread. If it throws, the exception stays in the future and onPostExecute
         * is never posted.
         */
        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }
    }

    /**
     * A plain background task.
     */
    public abstract static class Task implements Runnable {
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own lock, since track runs on whatever thread submits work and cancel may run
     * on another.
     */
    public static final Map<String, List<Future<?>>> futures = new HashMap<>();

    public static void execute(Runnable runnable, String tag) {
        track(tag, executor.submit(runnable));
    }

    public static <T> void execute(AsyncTask2<T> task, String tag) {
        submit(task, tag);
    }

    public static <T> Future<?> submit(final AsyncTask2<T> task, final String tag) {
        // Set only after submit returns, so a task that finishes first sees null and still
        // delivers its result.
        final AtomicReference<Future<?>> self = new AtomicReference<>();
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                final T result = task.doInBackground();
                // Posted with the tag as token so cancel(tag) can remove a result not yet
                // delivered. The isCancelled check covers a cancel made while doInBackground was
                // still running: cancel(false) does not stop the thread, and the result is posted
                // afterwards.
                mainHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        Future<?> own = self.get();
                        if (own != null && own.isCancelled()) {
                            return;
                        }
                        task.onPostExecute(result);
                    }
                }, tag, SystemClock.uptimeMillis());
            }
        });
        self.set(future);
        track(tag, future);
        return future;
    }

    public static void postDelayed(Runnable runnable, long delayMillis, String tag) {
        // postAtTime with the tag as token, unlike a plain postDelayed, lets cancel(tag) remove
        // the runnable.
        mainHandler.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void runOnUiThread(Runnable runnable, String tag) {
        // On the main thread the runnable runs at once, so cancel(tag) cannot stop it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.postAtTime(runnable, tag, SystemClock.uptimeMillis());
        }
    }

    public static void cancel(String tag) {
        // A null tag makes the Handler drop every pending callback and message of mainHandler, not
        // only untagged ones.
        mainHandler.removeCallbacksAndMessages(tag);
        List<Future<?>> pending;
        synchronized (futures) {
            pending = futures.remove(tag);
        }
        if (pending != null) {
            for (Future<?> future : pending) {
                // false lets running work finish and keeps work not yet started from running.
                future.cancel(false);
            }
        }
    }

    public static void track(String tag, Future<?> future) {
        synchronized (futures) {
            List<Future<?>> list = futures.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                futures.put(tag, list);
            }
            // Finished work is dropped so the lists don't grow without bound.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isDone()) {
                    list.remove(i);
                }
            }
            // Added after pruning, so a list holds only unfinished work plus the new future. A
            // tag's list leaves the map only through cancel.
            list.add(future);
        }
    }
}
