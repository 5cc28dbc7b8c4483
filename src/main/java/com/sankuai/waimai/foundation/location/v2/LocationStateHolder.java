/*
 * Holds mutable location state: a set of pending keys, an atomic initialized flag and a
 * last-update timestamp. The constructor sets them up unless a PatchProxy dispatch runs instead,
 * in which case they keep their Java defaults.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocationStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Set<Object> pendingKeys;

    public AtomicBoolean initialized;

    public long lastUpdateTime;

    public LocationStateHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6643701)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6643701);
            return;
        }
        pendingKeys = new HashSet<>();
        initialized = new AtomicBoolean(false);
        // Starts at -1 rather than 0; pendingKeys is a plain HashSet, so concurrent use needs
        // outside locking, while initialized is atomic on its own.
        lastUpdateTime = -1L;
    }
}
