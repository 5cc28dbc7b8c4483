/*
 * Wraps one single-thread executor made with the class, so tasks given to execute run in the order
 * they were handed in and never two at once. LocalChannel hands its FlushTask jobs here.
 */
package com.meituan.android.common.statistics;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

/**
 * The analytics part's background thread: short jobs (collecting device facts, saving counters)
 * run here one after another, off the caller's thread.
 */
public final class StatisticsExecutor {
    private static final StatisticsExecutor INSTANCE = new StatisticsExecutor();
    private final ExecutorService executor = Jarvis.newSingleThreadExecutor("Statistics-executor");

    private StatisticsExecutor() {
    }

    public static StatisticsExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
