/*
 * Holds one shared worker thread and a Handler on the main looper. execute queues a task's
 * doInBackground on the worker and posts onResult back through the Handler.
 */
package com.sankuai.waimai.ugc.creator.utils.task;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.waimai.foundation.utils.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs BackgroundTasks one after another on a worker thread. A task that throws gets no onResult.
 */
public final class TaskRunner {
    /**
     * One thread for all tasks, so a slow task holds up every task queued after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static <T> void execute(final BackgroundTask<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    // The result reaches onResult even if the page that started the task has
                    // closed in the meantime. onResult must check that itself, for example with
                    // ActivityUtils.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onResult(result);
                        }
                    });
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }
}
