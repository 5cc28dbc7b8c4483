/*
 * The callback form of SyncLoader: load returns nothing, and the value or the failure arrives
 * later through the ResultCallback it was given.
 */
package com.meituan.android.common.aidata.async.tasks;

/**
 * Starts loading a task's value and reports it later through callback.
 */
public interface AsyncLoader<K, V> {
    void load(DependencyTask<K, V> task, ResultCallback<V> callback, long startTime, boolean dependenciesReady);
}
