/*
 * Holds a value through a weak reference; get returns null when nothing was set or the value has
 * been collected.
 */
package com.sankuai.health.doctor.push;

import java.lang.ref.WeakReference;

/**
 * 简单弱引用容器
 */
public class WeakHolder<T> {
    public WeakReference<T> ref;

    public T get() {
        return ref != null ? ref.get() : null;
    }

    public void set(T value) {
        this.ref = value == null ? null : new WeakReference<>(value);
    }
}
