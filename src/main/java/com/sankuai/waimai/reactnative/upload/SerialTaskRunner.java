/*
 * Runs a batch of tasks one at a time on a single background job and reports each step to a
 * listener on the main thread. startBatch resets the counters, fills the queue and schedules
 * processNext, which takes each task in turn and runs it through executeTask and the subclass's
 * processTask. Every event is posted as a message to mainHandler, which hands it to the listener.
 * The cancelled flag, the running flag, the counters and the queue are shared between the caller's
 * thread and the worker.
 */
package com.sankuai.waimai.reactnative.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.sankuai.waimai.platform.utils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 串行任务执行器
 * T:任务类型 Result:任务返回的结果
 */
public abstract class SerialTaskRunner<T extends SerialTaskRunner.Task, Result> {

    public TaskListener<Result> listener;
    /**
     * Once set, this flag stops the loop before the next task and drops any message not yet
     * delivered, including the finish event.
     */
    public boolean cancelled = false;
    public boolean running = false;
    /**
     * Tasks already marked complete are skipped and counted in neither total.
     */
    public int successCount = 0;
    public int failCount = 0;
    public Handler mainHandler;
    /**
     * Drained by processNext with poll(); cancel() empties it.
     */
    @NonNull
    public Queue<T> pendingTasks = new LinkedList<>();

    private static final int MSG_START = 0X01;
    private static final int MSG_FAILED = 0X02;
    private static final int MSG_SUCCESS = 0X03;
    private static final int MSG_FINISH = 0X04;
    private static final int MSG_PROGRESS = 0X05;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whatever thread
     * posted them.
     */
    public SerialTaskRunner() {
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false marks the message as unhandled, so events that arrive before a
                // listener is set are lost.
                if (listener == null) {
                    return false;
                }
                if (cancelled) {
                    return true;
                }
                if (listener.isCancelled()) {
                    return true;
                }
                switch (msg.what) {
                    case MSG_START:
                        listener.onStart(msg.arg1, msg.arg2);
                        break;
                    case MSG_FAILED:
                        listener.onFailure(msg.arg1, msg.arg2);
                        break;
                    case MSG_SUCCESS:
                        listener.onSuccess(msg.arg1, (Result) msg.obj, msg.arg2);
                        break;
                    case MSG_FINISH:
                        listener.onFinish(msg.arg1, msg.arg2);
                        break;
                    case MSG_PROGRESS:
                        // sendProgress puts the expected total in arg2 and the written count in
                        // obj, so this swaps them back into parameter order; for example, written
                        // 512 of 2048 arrives as arg2=2048, obj=512.
                        listener.onProgress(msg.arg1, (int) msg.obj, msg.arg2);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * 任务接口
     */
    public interface Task {

        /**
         * 每个任务的唯一编号
         */
        int getTaskId();

        /**
         * 是否已经完成
         */
        boolean isComplete();
    }

    public interface TaskListener<Result> {
        @MainThread
        void onStart(int taskId, int attempt);

        @MainThread
        void onSuccess(int taskId, Result result, int attempt);

        @MainThread
        void onFailure(int taskId, int attempt);

        @MainThread
        void onFinish(int successCount, int failCount);

        @MainThread
        void onProgress(int taskId, int totalBytesWritten, int totalBytesExpectedToWrite);

        @MainThread
        boolean isCancelled();
    }

    public void setListener(@NonNull TaskListener<Result> listener) {
        this.listener = listener;
    }

    /**
     * A null result counts as failure, and so does a thrown Throwable.
     */
    @WorkerThread
    public abstract Result processTask(T task, int attemptCount) throws Throwable;

    /**
     * Returns false if a batch is already running or the list is empty.
     */
    public boolean submit(@NonNull final ArrayList<T> tasks) {
        if (running || !startBatch(tasks)) {
            return false;
        }
        return true;
    }

    /**
     * Only stops tasks that have not started yet. The task in progress runs to the end, but its
     * result event is dropped, and running becomes false only when processNext next checks the
     * flag.
     */
    public boolean cancel() {
        if (running && !cancelled) {
            cancelled = true;
            pendingTasks.clear();
            return true;
        }
        return false;
    }

    /**
     * Meant to be called from processTask on the worker thread.
     */
    public void sendProgress(final T task, int totalBytesWritten, int totalBytesExpectedToWrite) {
        mainHandler.obtainMessage(MSG_PROGRESS, task.getTaskId(), totalBytesExpectedToWrite, totalBytesWritten).sendToTarget();
    }

    /**
     * 执行单个任务,成功时返回 true
     *
     * @param attempt 传给监听器的尝试次数
     */
    public final boolean executeTask(final T task, final int attempt) {
        if (cancelled) {
            return false;
        }
        sendStart(task, attempt);
        Result result = null;
        try {
            result = processTask(task, attempt);
        } catch (Throwable throwable) {
            // The exception is swallowed here, so a failed task never ends the batch.
            throwable.printStackTrace();
        }
        if (result != null) {
            sendSuccess(task, result, attempt);
            return true;
        } else {
            sendFailure(task, attempt);
            return false;
        }
    }

    public final boolean startBatch(@NonNull ArrayList<T> tasks) {
        if (tasks.isEmpty()) {
            return false;
        }
        cancelled = false;
        running = true;
        successCount = 0;
        failCount = 0;
        pendingTasks.clear();
        pendingTasks.addAll(tasks);
        BackgroundExecutor.execute(new BackgroundExecutor.Job() {
            @Override
            public void run() {
                processNext();
            }
        }, null);
        return true;
    }

    /**
     * Calls itself once for each dequeued task, so the whole batch runs inside one background job.
     * The cancel check comes before the empty check, so a cancelled batch never sends finish.
     * Example: with three tasks, where one is already complete and one returns null, the result is
     * finish(1, 1).
     */
    public final void processNext() {
        if (cancelled) {
            running = false;
            return;
        }
        final Queue<T> queue = pendingTasks;
        if (queue.isEmpty()) {
            sendFinish(successCount, failCount);
            running = false;
            return;
        }
        final T next = queue.poll();
        if (!next.isComplete()) {
            // The attempt value given to the listener is fixed here, not counted up.
            if (executeTask(next, 2)) {
                successCount++;
            } else {
                failCount++;
            }
        }
        processNext();
    }

    public final void sendStart(final T task, final int attemptCount) {
        mainHandler.obtainMessage(MSG_START, task.getTaskId(), attemptCount).sendToTarget();
    }

    public final void sendFailure(final T task, final int attemptCount) {
        mainHandler.obtainMessage(MSG_FAILED, task.getTaskId(), attemptCount).sendToTarget();
    }

    public final void sendSuccess(final T task, final Result result, final int attemptCount) {
        mainHandler.obtainMessage(MSG_SUCCESS, task.getTaskId(), attemptCount, result).sendToTarget();
    }

    /**
     * arg1 carries successCount and arg2 carries failCount, matching the order of onFinish.
     */
    public final void sendFinish(int successCount, int failCount) {
        mainHandler.obtainMessage(MSG_FINISH, successCount, failCount).sendToTarget();
    }

}
