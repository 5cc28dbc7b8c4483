// Stand-in for the singleton SDK (com.meituan.android.singleton): a lazy singleton; create() runs once, on the first get().
package com.meituan.android.singleton;

public abstract class LazySingleton<T> {
    private volatile boolean made;
    private T instance;

    public abstract T create();

    public T get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    instance = create();
                    made = true;
                }
            }
        }
        return instance;
    }
}
