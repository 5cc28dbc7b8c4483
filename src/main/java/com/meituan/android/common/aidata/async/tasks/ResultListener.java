/*
 * data maps dependency keys to their results, and result has the same type V as those results.
 */
package com.meituan.android.common.aidata.async.tasks;

import java.util.List;
import java.util.Map;

/**
 * Told when a DependencyTask has finished: the results of its dependencies, its own result, the
 * time it started loading and the errors met on the way.
 */
public interface ResultListener<K, V> {
    void onLoaded(Map<K, V> data, V result, long startTime, List<Exception> errors);
}
