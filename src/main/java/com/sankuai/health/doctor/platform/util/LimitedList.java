/*
 * Every add and addAll call first adds through ArrayList and then calls trim, so the size never
 * stays above capacity once an add returns.
 */
package com.sankuai.health.doctor.platform.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that keeps at most capacity entries: adding beyond that drops the oldest (first) ones.
 */
public class LimitedList<E> extends ArrayList<E> {
    public static final int DEFAULT_CAPACITY = 10;

    public final int capacity;

    public LimitedList() {
        this(DEFAULT_CAPACITY);
    }

    public LimitedList(int capacity) {
        // A capacity of 0 or less becomes 1.
        this.capacity = Math.max(1, capacity);
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        trim();
        return true;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        trim();
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = super.addAll(c);
        trim();
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        boolean changed = super.addAll(index, c);
        trim();
        return changed;
    }

    public final void trim() {
        if (size() > capacity) {
            // Removes from the front. With capacity 3, adding d to [a, b, c] gives [b, c, d].
            // add(0, x) on that full list drops x itself, since the inserted head is what gets
            // removed.
            removeRange(0, size() - capacity);
        }
    }
}
