/*
 * Hands out the executor that Jarvis.obtainExecutor returns, fetched anew on each call.
 */
package com.sankuai.health.doctor.utils;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;

public class ExecutorUtils {

    public static Executor getExecutor() {
        return Jarvis.obtainExecutor();
    }
}
