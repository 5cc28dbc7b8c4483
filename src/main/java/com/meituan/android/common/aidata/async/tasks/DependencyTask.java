/*
 * Runs one node of a dependency graph: a task waits on a CountDownLatch sized to its dependencies,
 * then loads its own value with a sync or async loader and pushes that value and its errors into
 * each dependent. Links are made with dependsOn, which records both directions, and they must be
 * in place before run, because initLatch sizes the latch once when the task starts. run waits up
 * to a computed limit, then calls execute. The sync path, and onResult for the async path, end in
 * completeWith, which feeds dependents and counts down their latches, and then in finish, which
 * notifies listeners. Tasks compare by key, so a set of dependencies holds one task per key.
 */
package com.meituan.android.common.aidata.async.tasks;

import android.os.SystemClock;

import com.meituan.android.common.aidata.async.ExceptionList;
import com.meituan.android.common.aidata.async.SafeResultMap;
import com.meituan.android.common.aidata.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Implements ResultCallback so the task can pass itself to an AsyncLoader as the callback that
 * later delivers the value through onResult.
 */
public class DependencyTask<K, V> implements Runnable, ResultCallback<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public K key;
    /**
     * Tasks this one waits for; their count fixes the latch size when run starts.
     */
    public Set<DependencyTask<K, V>> dependencies;
    /**
     * Tasks waiting for this one; completeWith hands each of them this task's result and errors.
     */
    public Set<DependencyTask<K, V>> dependents;
    /**
     * Results received from dependencies, keyed by each dependency's key.
     */
    public Map<K, V> data;

    public SyncLoader<K, V> loader;
    public AsyncLoader<K, V> asyncLoader;

    public List<ResultListener<K, V>> listeners;
    /**
     * Counts dependencies still pending; null until initLatch runs, unless a subclass creates it
     * in its constructor.
     */
    public CountDownLatch latch;
    public List<Exception> errors;

    public V result;
    public boolean started;
    public boolean finished;
    public boolean optional;
    /**
     * Extra seconds of waiting allowed for each pending dependency, added to timeout in run.
     */
    public long waitPerDependency;
    /**
     * Base wait in seconds.
     */
    public long timeout;
    /**
     * elapsedRealtime in milliseconds at the moment a loader was called; stays 0 if no loader ran.
     */
    public long startTime;

    public DependencyTask(K key) {
        this(key, false);
        Object[] arrayOfObject = { key };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        // When the patch hook reports support for this method, the dispatched call replaces the
        // whole body; the same guard opens every method below.
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 4471456)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 4471456);
            return;
        }
    }

    @Override
    public void onResult(V val, Exception ex) {
        Object[] arrayOfObject = { val, ex };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 13497605)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 13497605);
            return;
        }
        // The value is completed and dependents are released even when ex is set, so they receive
        // the error alongside a possibly null value.
        if (ex != null) {
            errors.add(ex);
        }
        completeWith(val);
        finish();
    }

    /**
     * One-way link: the dependency is not told about this task, so its completeWith never counts
     * down this task's latch; dependsOn adds both links.
     */
    public DependencyTask<K, V> addDependency(DependencyTask<K, V> dependency) {
        Object[] arrayOfObject = { dependency };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 320305)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 320305);
        }
        if (dependency == null) {
            return this;
        }
        // Created lazily; membership goes through equals and hashCode, so a second task with the
        // same key is not added.
        if (this.dependencies == null)
            this.dependencies = new HashSet<>();
        this.dependencies.add(dependency);
        return this;
    }

    public final void addDependencies(Collection<DependencyTask<K, V>> dependencies) {
        Object[] arrayOfObject = { dependencies };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1464222)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1464222);
            return;
        }
        if (dependencies == null || dependencies.size() <= 0) {
            return;
        }
        if (this.dependencies == null)
            this.dependencies = new HashSet<>();
        this.dependencies.addAll(dependencies);
    }

    /**
     * Synchronized with finish, so a listener is either stored and later called by finish, or
     * called here at once if the task has already finished.
     */
    public synchronized DependencyTask<K, V> addListener(ResultListener<K, V> listener) {
        Object[] arrayOfObject = { listener };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8855011)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 8855011);
        }

        if (listener == null) {
            return this;
        }
        if (finished) {
            // A late listener gets the current time instead of startTime.
            listener.onLoaded(data, result, SystemClock.elapsedRealtime(), errors);
            return this;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    /**
     * Setting one loader clears the other, so execute sees at most one of them.
     */
    public DependencyTask<K, V> setLoader(SyncLoader<K, V> loader) {
        this.loader = loader;
        this.asyncLoader = null;
        return this;
    }

    public DependencyTask<K, V> setAsyncLoader(AsyncLoader<K, V> loader) {
        this.asyncLoader = loader;
        this.loader = null;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        Object[] arrayOfObject = { o };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3458183)) {
            return ((Boolean)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3458183)).booleanValue();
        }
        // Equality uses only the key, so getKey must be non-null here, and two distinct tasks with
        // equal keys count as one in the dependency and dependent sets.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DependencyTask<K, V> that = (DependencyTask<K, V>) o;
        return getKey().equals( that.getKey() );
    }

    public final void addDependent(DependencyTask<K, V> task) {
        Object[] arrayOfObject = { task };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2248740)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 2248740);
            return;
        }
        if (task == null) {
            return;
        }
        if (this.dependents == null)
            this.dependents = new HashSet<>();
        this.dependents.add(task);
    }

    /**
     * Records both directions: this task joins the dependency's dependents so its completeWith
     * reaches here, and the dependency joins this task's dependencies so the latch counts it. Call
     * it before run, since the latch is sized only once.
     */
    public DependencyTask<K, V> dependsOn(DependencyTask<K, V> dependency) {
        Object[] arrayOfObject = { dependency };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 13940702)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 13940702);
        }
        if (dependency == null) {
            return this;
        }
        dependency.addDependent(this);
        addDependency(dependency);
        return this;
    }

    /**
     * Same two-way linking as dependsOn for each task in deps; a null or empty collection changes
     * nothing.
     */
    public DependencyTask<K, V> dependsOnAll(Collection<DependencyTask<K, V>> deps) {
        Object[] arrayOfObject = { deps };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3155164)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3155164);
        }
        if (deps != null && deps.size() > 0) {
            for (DependencyTask<K, V> task : deps) {
                task.addDependent(this);
            }
            addDependencies(deps);
        }
        return this;
    }

    /**
     * Stores res, then for each dependent that has a latch it passes (key, res), copies this
     * task's errors and counts down once. A dependent whose latch is still null receives none of
     * this. Example: a dependent with two dependencies starts its latch at 2 and reaches 0 after
     * both call completeWith.
     */
    public final void completeWith(V res) {
        Object[] arrayOfObject = { res };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 7346986)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 7346986);
            return;
        }
        this.result = res;
        if (this.dependents != null && this.dependents.size() > 0) {
            for (DependencyTask dependent : this.dependents) {
                if (dependent != null && dependent.latch != null) {
                    dependent.putResult(key, res);
                    dependent.errors.addAll(errors);
                    dependent.latch.countDown();
                }
            }
        }
    }

    /**
     * Creates the latch only when none exists and there is at least one dependency. A latch set by
     * a subclass constructor is kept, and a task with no dependencies stays without one, so run
     * does not wait.
     */
    public void initLatch() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1534972)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1534972);
            return;
        }
        if (latch == null && dependencies != null && dependencies.size() > 0) {
            latch = new CountDownLatch(dependencies.size());
        }
    }

    /**
     * Marks the task finished and calls each listener with data, result, the start time (or now,
     * if no loader ran) and errors. It then clears the list, so a repeated finish does not call
     * the same listeners again.
     */
    public synchronized void finish() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 11019375)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 11019375);
            return;
        }
        finished = true;
        if (listeners != null && listeners.size() > 0) {
            for (ResultListener listener : listeners) {
                listener.onLoaded(data, result, startTime == 0 ? SystemClock.elapsedRealtime() : startTime, errors);
            }
            listeners.clear();
        }
    }

    /**
     * dependenciesReady is true only if the latch reached zero within the wait, and it is passed
     * to the loader as is.
     */
    public void execute(boolean dependenciesReady) {
        Object[] arrayOfObject = { new Byte( dependenciesReady ? (byte)1 : (byte)0 ) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1617215)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1617215);
            return;
        }
        // With no loader the task completes with whatever result already holds, such as a value
        // copied in by a wrapper's listener.
        if (loader == null && asyncLoader == null) {
            completeWith(result);
            finish();
        } else {
            if (asyncLoader != null) {
                startTime = SystemClock.elapsedRealtime();
                // The async path returns without finishing; completion happens only when the
                // loader calls onResult on this task.
                asyncLoader.load(this, this, startTime, dependenciesReady);
                return;
            }

            V result = null;
            try {
                startTime = SystemClock.elapsedRealtime();
                result = loader.load(this.key, startTime, dependenciesReady);
            } catch (Exception e) {
                e.printStackTrace();
                errors.add(e);
            }
            completeWith(result);
            finish();
        }
    }

    @Override
    public void run() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1711768)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1711768);
            return;
        }
        // Stays false when there is no latch or no positive timeout, so a task without
        // dependencies reports false.
        boolean dependenciesReady = false;
        // The started check and the set happen under the lock, so among concurrent run calls only
        // one goes on past this point.
        synchronized (DependencyTask.this) {
            if (started) {
                return;
            }

            started = true;

            initLatch();
        }

        // A task finished before its first run only calls finish again to flush any listeners and
        // skips loading.
        if (finished) {
            finish();
            return;
        }
        // Reread from ConfigManager here, replacing any earlier value before the wait is computed.
        timeout = ConfigManager.getInstance().downloadResourceMaxWaitDuration();

        if (latch != null && timeout > 0) {
            try {
                // base timeout plus extra time for each dependency still pending
                long thisWaitTime = timeout + latch.getCount() * waitPerDependency;
                // Example: timeout 5, three pending dependencies and waitPerDependency 1 give 5 +
                // 3*1 = 8 seconds. A negative total, from negative settings or long overflow,
                // waits without a limit.
                if (thisWaitTime < 0) {
                    latch.await();
                } else {
                    // await returns false on timeout, and execution goes ahead anyway with
                    // whatever results have arrived.
                    dependenciesReady = latch.await(thisWaitTime, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                errors.add(e);
            }
        }

        execute(dependenciesReady);
    }

    public DependencyTask(K taskUniqueId, boolean optional) {
        this(taskUniqueId, optional, null);
        Object[] arrayOfObject = { taskUniqueId, new Byte( optional ? (byte)1 : (byte)0 ) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3484937)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3484937);
            return;
        }
    }

    /**
     * Defaults are a 5-second timeout and 1 second per dependency; a non-null errorReason becomes
     * the first recorded error.
     */
    public DependencyTask(K taskUniqueId, boolean optional, Exception errorReason) {
        Object[] arrayOfObject = { taskUniqueId, new Byte( optional ? (byte)1 : (byte)0 ), errorReason };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2504102)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 2504102);
            return;
        }
        this.data = new SafeResultMap<>();
        this.errors = new ExceptionList<>();
        timeout = 5;
        waitPerDependency = 1;
        key = taskUniqueId;
        this.optional = optional;
        if (errorReason != null) {
            errors.add(errorReason);
        }
    }

    public void putResult(K dependencyTaskKey, V dependencyTaskResult) {
        Object[] arrayOfObject = { dependencyTaskKey, dependencyTaskResult };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3295300)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3295300);
            return;
        }

        // A dependency that completes with null still counts down the latch in completeWith but
        // leaves no entry in data.
        if (dependencyTaskKey == null || dependencyTaskResult == null) return;
        data.put(dependencyTaskKey, dependencyTaskResult);
    }

    @Override
    public int hashCode() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 16363565)) {
            return ((Integer)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 16363565)).intValue();
        }

        return Objects.hash(getKey());
    }

    public Map<K, V> getData() {
        return data;
    }

    public Collection<DependencyTask<K, V>> getDependencies() {
        return dependencies;
    }

    public K getKey() {
        return key;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * True until run has begun; finished plays no part.
     */
    public boolean isPending() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 7797064)) {
            return ((Boolean)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 7797064)).booleanValue();
        }

        return !started;
    }

    public DependencyTask<K, V> setTimeout(int seconds) {
        Object[] arrayOfObject = { new Integer(seconds) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 16597919)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 16597919);
        }
        timeout = seconds;
        return this;
    }

    @Override
    public String toString() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1854499)) {
            return (String)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 1854499);
        }
        return "DependencyTask{" +
                "taskUniqueId=" + key +
                '}';
    }

    /**
     * Seconds added per pending dependency to the wait computed in run.
     */
    public DependencyTask<K, V> setWaitPerDependency(int val) {
        Object[] arrayOfObject = { new Integer(val) };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10793497)) {
            return (DependencyTask)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 10793497);
        }
        waitPerDependency = val;
        return this;
    }

}
