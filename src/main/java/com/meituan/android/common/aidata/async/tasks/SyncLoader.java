/*
 * Unlike AsyncLoader, it returns the value itself and reports a failure by throwing.
 */
package com.meituan.android.common.aidata.async.tasks;

/**
 * Loads a task's value on the task's own thread.
 */
public interface SyncLoader<K, V> {
    V load(K key, long startTime, boolean dependenciesReady) throws Exception;
}
