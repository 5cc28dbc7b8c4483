/*
 * Any process other than the main one counts as a sub-process. A null context counts as main, so
 * shouldUseIpc then gives false.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;

import com.sankuai.common.utils.ProcessUtils;

/**
 * Which process the analytics part runs in. Sub-processes hand their events to the main process
 * (IPC); the main process records them itself.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean isSubProcess(Context context) {
        return context != null && !ProcessUtils.isMainProcess(context);
    }

    /**
     * Returns exactly the answer of isSubProcess.
     */
    public static boolean shouldUseIpc(Context context) {
        return isSubProcess(context);
    }
}
