/*
 * One method carries both outcomes, so a receiver checks ex to tell a failure from a null value.
 */
package com.meituan.android.common.aidata.async.tasks;

/**
 * Receives the outcome of an asynchronous load: the value, or the exception it failed with.
 */
public interface ResultCallback<V> {
    void onResult(V value, Exception ex);
}
