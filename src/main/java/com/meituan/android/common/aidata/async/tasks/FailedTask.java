/*
 * Builds a task that is already complete with an error: it is optional, records errorReason, and
 * is marked started and finished. addListener therefore reports that error at once with a null
 * result, and run does nothing.
 */
package com.meituan.android.common.aidata.async.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FailedTask<K, V> extends DependencyTask<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FailedTask(K taskUniqueId, Exception errorReason) {
        super(taskUniqueId, true, errorReason);
        Object[] arrayOfObject = { taskUniqueId, errorReason };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 15242451)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 15242451);
            return;
        }

        // already complete on construction
        this.started = true;
        this.finished = true;
    }
    @Override
    public void run() {
    }

}
