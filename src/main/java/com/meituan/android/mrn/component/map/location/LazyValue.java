/*
 * Computes a value on the first call to get and returns that same instance afterwards; subclasses
 * supply it through create.
 */
package com.meituan.android.mrn.component.map.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazyValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile T instance;

    public abstract T create();

    public T get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for get, its result is returned and the lazy logic below
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12100822)) {
            return (T) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 12100822);
        }
        // The volatile field lets this unlocked read see a finished instance, and the second check
        // under the lock stops two threads from both calling create; a null from create is retried
        // on the next get.
        if (this.instance == null) {
            synchronized (this) {
                if (this.instance == null) {
                    this.instance = create();
                }
            }
        }
        return this.instance;
    }


}
