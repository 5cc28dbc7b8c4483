/*
 * Forwards to ThreadUtils.executeAsync with no name, so the pool thread keeps its own name.
 */
package com.sankuai.waimai.platform.utils;

/**
 * Runs work on the platform's background pool.
 */
public class TaskUtils {

    public static void execute(Runnable task) {
        ThreadUtils.executeAsync(task, null);
    }
}
