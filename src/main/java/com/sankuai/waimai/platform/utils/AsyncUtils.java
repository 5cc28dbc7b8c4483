/*
 * Task adds nothing to Runnable; execute passes it and its thread name on to
 * ThreadUtils.executeAsync.
 */
package com.sankuai.waimai.platform.utils;

/**
 * Runs a Task on the platform's background pool.
 */
public class AsyncUtils {

    public abstract static class Task implements Runnable {
    }

    public static void execute(Task task, String name) {
        ThreadUtils.executeAsync(task, name);
    }
}
