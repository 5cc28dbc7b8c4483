/*
 * An ArrayList for errors gathered from several threads, in which add, addAll, get, size and
 * toArray each lock on the list itself. Two tasks adding at once cannot lose an entry, and a
 * toArray copy never sees an add half done.
 */
package com.meituan.android.common.aidata.async;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that several threads may add to at once (tasks record their errors into it while other
 * tasks copy them).
 */
public class ExceptionList<T> extends ArrayList<T> {
    @Override
    public synchronized boolean add(T t) {
        return super.add(t);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> c) {
        return super.addAll(c);
    }

    @Override
    public synchronized T get(int index) {
        return super.get(index);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized Object[] toArray() {
        return super.toArray();
    }
}
