/*
 * Double-checked locking on the provider, with the volatile field read once into a local on the
 * fast path. If create throws or returns null, nothing is stored and the next get calls create
 * again.
 */
package com.meituan.android.common.statistics;

/**
 * Makes its value on the first get() and hands out that same value afterwards.
 */
public abstract class SingletonProvider<T> {
    private volatile T instance;

    protected abstract T create();

    public T get() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = create();
                    instance = value;
                }
            }
        }
        return value;
    }
}
