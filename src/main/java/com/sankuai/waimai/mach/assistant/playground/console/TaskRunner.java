/*
 * Hands each task to an executor, runs it there, then posts its result to the main looper, where
 * onResult receives it.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a worker thread and hands its result to the main thread.
 */
public class TaskRunner {
    /**
     * A single shared thread, so tasks given a null executor run one at a time in the order they
     * were submitted.
     */
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** executor null runs the task on the runner's own worker thread. */
    public static <T> void execute(final Task<T> task, Executor executor) {
        (executor != null ? executor : DEFAULT_EXECUTOR).execute(new Runnable() {
            @Override
            public void run() {
                // If run() throws, nothing is posted and onResult is never called.
                final T result = task.run();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onResult(result);
                    }
                });
            }
        });
    }

    public interface Task<T> {
        /** On the worker thread. */
        T run();

        /** On the main thread. */
        void onResult(T result);
    }
}
