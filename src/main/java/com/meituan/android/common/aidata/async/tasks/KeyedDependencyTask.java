/*
 * Lets a task wait on a set of keys as well as on dependency tasks. The constructor sizes the
 * latch to the key count, onKeyReady counts it down for each matching key, and the inherited run
 * then waits on that latch before loading. Because the latch exists before run, initLatch keeps it
 * rather than resizing it to the dependency count, and completeWith from linked dependencies
 * counts down this same latch.
 */
package com.meituan.android.common.aidata.async.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class KeyedDependencyTask<K, V> extends DependencyTask<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<K> keys;
    public KeyedDependencyTask(K taskUniqueId, Set<K> keys) {
        this(taskUniqueId, false, keys);
        Object[] arrayOfObject = { taskUniqueId, keys };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8541368)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 8541368);
            return;
        }
    }

    public KeyedDependencyTask(K taskUniqueId, boolean optional, Set<K> keys) {
        super(taskUniqueId, optional);
        Object[] arrayOfObject = { taskUniqueId, new Byte( optional ? (byte)1 : (byte)0 ), keys };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8038770)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 8038770);
            return;
        }
        // Example: keys {a, b} give a latch of 2, and onKeyReady(a) then onKeyReady(b) bring it to
        // 0. Null keys leave the latch for initLatch to create from the dependencies.
        if (keys != null) {
            this.latch = new CountDownLatch(keys.size());
        }
        this.keys = keys;
    }

    /**
     * Keys outside the set are ignored. A key reported twice counts down twice, since nothing
     * records which keys have already arrived.
     */
    public void onKeyReady(K taskUniqueId) {
        Object[] arrayOfObject = { taskUniqueId };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1244714)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1244714);
            return;
        }

        if (this.keys != null && this.keys.contains(taskUniqueId)) {
            if (this.latch != null) {
                this.latch.countDown();
            }
        }
    }

    public boolean hasKey(K key) {
        Object[] arrayOfObject = { key };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 7451634)) {
            return ((Boolean)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 7451634)).booleanValue();
        }
        return keys != null && this.keys.contains(key);
    }

}
