/*
 * Builds a task that already holds a value: it is optional and marked started and finished with
 * res as its result. run therefore returns at once, and addListener hands res to each new listener
 * immediately.
 */
package com.meituan.android.common.aidata.async.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ValueTask<K, V> extends DependencyTask<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ValueTask(K taskUniqueId, V res) {
        super(taskUniqueId, true);
        Object[] arrayOfObject = { taskUniqueId, res };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6250517)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 6250517);
            return;
        }

        // already complete with the given value
        started = true;
        finished = true;
        this.result = res;
    }

}
