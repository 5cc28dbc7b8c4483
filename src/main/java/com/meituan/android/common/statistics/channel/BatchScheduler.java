/*
 * Batches statistics events in a shared static queue and flushes them after a configurable delay
 * on a one-thread scheduled executor. enqueue adds an event under the static lock and, if no flush
 * is pending, schedules a FlushTask. That task calls drainQueue, which cancels the pending future,
 * clears flushTask and returns a snapshot of the queue for the default channel to send. The queue
 * and lock are static, but the executor, future and task belong to one object, so callers go
 * through the getInstance singleton.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;

import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class BatchScheduler {
    public ScheduledExecutorService executor;
    /**
     * Handle to the scheduled flush; drainQueue cancels it so a batch is not flushed twice.
     */
    public Future<?> flushFuture;
    /**
     * A non-null value means a flush is already scheduled, so enqueue only schedules a new one
     * while this is null.
     */
    public Runnable flushTask;
    /**
     * Guards pendingEvents together with the flushTask and flushFuture pair, which are touched
     * from caller threads and from the executor thread.
     */
    public static final Lock lock = new ReentrantLock();
    public static final ArrayDeque<QueuedEvent> pendingEvents = new ArrayDeque<>();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile BatchScheduler instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BatchScheduler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // normal body is skipped; the same guard opens every method below.
        if (!PatchProxy.isSupport(args, this, redirect, 225425)) {
            // One thread, so scheduled flushes run one after another.
            this.executor = Jarvis.newScheduledThreadPool("Statistics-SearchHelper", 1);
            this.flushTask = null;
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, 225425);
    }

    public static BatchScheduler getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11297626)) {
            return (BatchScheduler) PatchProxy.accessDispatch(args, null, redirect, 11297626);
        }
        // Checked once without the lock for speed and again inside it, so two racing first callers
        // still create only one scheduler.
        if (instance == null) {
            synchronized (BatchScheduler.class) {
                if (instance == null) {
                    instance = new BatchScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Holds one event's priority entity, JSON body and string parameters until a flush sends it.
     */
    public static final class QueuedEvent {
        public Priority entity;
        public JSONObject json;
        public Map<String, String> params;
        public static ChangeQuickRedirect changeQuickRedirect;


        public QueuedEvent(Priority entity, JSONObject json, Map<String, String> params) {
            Object[] args = {entity, json, params};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6369690)) {
                PatchProxy.accessDispatch(args, this, redirect, 6369690);
                return;
            }
            this.entity = entity;
            this.json = json;
            this.params = params;
        }
    }

    // queues the event and schedules a flush if none is pending
    public final void enqueue(Context context, QueuedEvent queuedEvent) {
        Object[] args = {context, queuedEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9413968)) {
            PatchProxy.accessDispatch(args, this, redirect, 9413968);
            return;
        }
        lock.lock();
        try {
            pendingEvents.add(queuedEvent);
            if (this.flushTask == null) {
                this.flushTask = new FlushTask(this);
                ScheduledExecutorService scheduledExecutorService = this.executor;
                Runnable runnable = this.flushTask;
                long flushDuration = ConfigProvider.getInstance(context).getFlushDelay();
                // Out-of-range configured delays fall back to 5000 ms. For example, 45000 or -1
                // becomes 5000, while 2000 is kept, so the batch flushes 2 s after the first
                // event; events enqueued during that window join the same batch.
                if (flushDuration < 0 || flushDuration > 30000) {
                    flushDuration = 5000;
                }
                this.flushFuture = scheduledExecutorService.schedule(runnable, flushDuration, TimeUnit.MILLISECONDS);
            }
        } catch (Exception ignored) {
        } finally {
            lock.unlock();
        }
    }

    // cancels the pending flush and returns all queued events
    public final Queue<QueuedEvent> drainQueue() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8141335)) {
            return (Queue) PatchProxy.accessDispatch(args, this, redirect, 8141335);
        }
        ArrayDeque<QueuedEvent> queue = pendingEvents;
        // Returns null rather than an empty queue when nothing is pending, and FlushTask passes
        // that null on.
        if (queue == null || queue.size() <= 0) {
            return null;
        }
        lock.lock();
        try {
            try {
                // cancel(false) does not interrupt a running flush, so when FlushTask itself calls
                // this, its own run finishes normally. Clearing flushTask lets the next enqueue
                // schedule a fresh flush.
                if (!(this.flushFuture == null || this.flushFuture.isCancelled())) {
                    this.flushFuture.cancel(false);
                    this.flushTask = null;
                }
            } catch (Exception ignored) {
            }
            // Copying and then clearing under the lock gives the caller a batch that later
            // enqueues cannot change.
            ArrayDeque<QueuedEvent> event = pendingEvents.clone();
            pendingEvents.clear();
            return event;
        } catch (Throwable t) {
            // Any failure while draining yields null, and the lock is still released.
            return null;
        } finally {
            lock.unlock();
        }
    }
}
