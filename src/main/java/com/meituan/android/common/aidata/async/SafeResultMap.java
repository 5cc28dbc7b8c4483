/*
 * A HashMap of task results in which put, putAll, get, containsKey and size each lock on the map.
 * Because HashMap stores null values, containsKey tells a task whose result was null apart from
 * one that has not reported yet.
 */
package com.meituan.android.common.aidata.async;

import java.util.HashMap;
import java.util.Map;

/**
 * Results by task key that several threads may write at once; unlike ConcurrentHashMap it keeps
 * null results.
 */
public class SafeResultMap<K, V> extends HashMap<K, V> {
    @Override
    public synchronized V put(K key, V value) {
        return super.put(key, value);
    }

    @Override
    public synchronized void putAll(Map<? extends K, ? extends V> m) {
        super.putAll(m);
    }

    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }
}
