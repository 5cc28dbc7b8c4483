/*
 * Job adds nothing to Runnable; execute forwards it with its thread name to
 * ThreadUtils.executeAsync.
 */
package com.sankuai.waimai.platform.utils;

/**
 * Runs a Job on the platform's background pool.
 */
public class BackgroundExecutor {

    public interface Job extends Runnable {
    }

    public static void execute(Job job, String name) {
        ThreadUtils.executeAsync(job, name);
    }
}
