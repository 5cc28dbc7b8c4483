// Stand-in for the singleton SDK (com.meituan.android.singleton): a lazy holder; a() makes the value, b() makes it once and returns it.
package com.meituan.android.singleton;

public abstract class d<T> {
    private volatile boolean made;
    private T value;

    public abstract T a();

    public T b() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    value = a();
                    made = true;
                }
            }
        }
        return value;
    }
}
