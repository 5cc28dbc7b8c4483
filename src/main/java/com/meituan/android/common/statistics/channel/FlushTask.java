/*
 * Runs on BatchScheduler's executor after the flush delay. It drains the singleton's queue, which
 * may be null, and hands it to the default channel's flushQueue with retry on; if there is no
 * default channel, the drained events are dropped.
 */
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.Statistics;

import java.util.Queue;

public final class FlushTask implements Runnable {
    public final BatchScheduler scheduler;

    public FlushTask(BatchScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        Queue<BatchScheduler.QueuedEvent> drainEvents = BatchScheduler.getInstance().drainQueue();
        if (Statistics.getDefaultChannel() != null) {
            Statistics.getDefaultChannel().flushQueue(drainEvents, null, true);
        }
    }
}
