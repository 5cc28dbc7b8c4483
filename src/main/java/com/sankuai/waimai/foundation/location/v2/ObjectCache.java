/*
 * Holds a thread-safe map from string keys to weakly referenced objects. An entry can outlive its
 * object, so a reader must treat a null result from the reference's get as a missing value.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConcurrentHashMap<String, WeakReference<Object>> cache;

    public ObjectCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When patched, the dispatched body replaces this one and cache stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16774162)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16774162);
        } else {
            this.cache = new ConcurrentHashMap<>();
        }
    }
}
