/*
 * Makes one task wait for another task's completion through a listener rather than a dependency
 * link. Constructors that take only a source reuse its key and copy its result, errors and data
 * when it finishes. Constructors that take a separate key only wait for the source and drop
 * results passed in by dependencies. run starts the source on the calling thread if it has not
 * started, then does the usual wait on the one-count latch and completes with whatever result is
 * held.
 */
package com.meituan.android.common.aidata.async.tasks;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class WrappedTask<K, V> extends DependencyTask<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DependencyTask<?, ?> source;
    /**
     * When true, putResult drops results delivered by dependencies.
     */
    public boolean discardResults;

    public WrappedTask(@NonNull DependencyTask<K, V> source) {
        this(source, false);
        Object[] arrayOfObject = { source };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 202232)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 202232);
            return;
        }
    }

    public WrappedTask(@NonNull DependencyTask<K, V> source, boolean optional) {
        super(source.getKey(), optional);
        Object[] arrayOfObject = { source, new Byte( optional ? (byte)1 : (byte)0 ) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3977027)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3977027);
            return;
        }
        discardResults = false;
        this.source = source;
        // A count of one, released by the source's listener; because it is set here, initLatch
        // will not replace it with a dependency count.
        this.latch = new CountDownLatch(1);
        // If the source has already finished, addListener fires at once and the latch is at zero
        // before this constructor returns.
        source.addListener(new ResultListener<K, V>() {
            @Override
            public void onLoaded(Map<K, V> data, V result, long startTime, List<Exception> errors) {
                WrappedTask.this.result = result;
                // errors and data are the source's own objects, not copies, so later changes made
                // through either task show in both.
                WrappedTask.this.errors = errors;
                WrappedTask.this.data = data;
                WrappedTask.this.latch.countDown();
            }
        });
    }

    public WrappedTask(K taskUniqueId, DependencyTask<?, ?> source) {
        this(taskUniqueId, source, false);
        Object[] arrayOfObject = { taskUniqueId, source };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8801922)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 8801922);
            return;
        }
    }

    public WrappedTask(K taskUniqueId, DependencyTask<?, ?> source, boolean optional) {
        super(taskUniqueId, optional);
        Object[] arrayOfObject = { taskUniqueId, source, new Byte( optional ? (byte)1 : (byte)0 ) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2922687)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 2922687);
            return;
        }
        discardResults = true;
        // With a null source there is no latch, so run waits only on dependencies, if there are
        // any.
        if (source != null) {
            this.source = source;
            this.latch = new CountDownLatch(1);
            this.source.addListener(new ResultListener() {
                @Override
                public void onLoaded(Map map, Object result, long startTime, List errors) {
                    WrappedTask.this.latch.countDown();
                }
            });
        }
    }

    @Override
    public void putResult(K dependencyTaskKey, V dependencyTaskResult) {
        Object[] arrayOfObject = { dependencyTaskKey, dependencyTaskResult };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 9235445)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 9235445);
            return;
        }

        if (this.discardResults) return;
        super.putResult(dependencyTaskKey, dependencyTaskResult);
    }

    @Override
    public void run() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 7282925)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 7282925);
            return;
        }

        // The source runs synchronously on this thread; with a sync loader it has finished, and
        // counted down the latch, before super.run waits.
        if (this.source != null && !this.source.started) {
            this.source.run();
        }
        super.run();
    }

}
