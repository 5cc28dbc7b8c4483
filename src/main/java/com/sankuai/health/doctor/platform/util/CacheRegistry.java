/*
 * Collects three kinds of records in static lists shared across the process: API calls, click bids
 * and schemes. Each add method returns early on a null argument and otherwise appends to its own
 * list; nothing in this class reads or clears the lists.
 */
package com.sankuai.health.doctor.platform.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public final class CacheRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each list is a LimitedList wrapped by Collections.synchronizedList, so single add calls from
     * different threads are serialized, but code iterating a list must synchronize on that list
     * object itself. Only this list passes 5 to the LimitedList constructor; the other two use its
     * no-argument form.
     */
    public static final List<ApiCache> apiCaches = Collections.synchronizedList(new LimitedList<>(5));
    public static final List<ClickBidCache> clickBidCaches = Collections.synchronizedList(new LimitedList<>());
    public static final List<SchemeCache> schemeCaches = Collections.synchronizedList(new LimitedList<>());

    public CacheRegistry() {
    }

    public static void addApiCache(ApiCache apiCache) {
        Object[] args = {apiCache};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11661431)) {
            PatchProxy.accessDispatch(args, null, redirect, 11661431);
        } else {
            if (apiCache == null) {
                return;
            }
            apiCaches.add(apiCache);
        }
    }

    public static void addClickBidCache(ClickBidCache clickBidCache) {
        Object[] args = {clickBidCache};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6975113)) {
            PatchProxy.accessDispatch(args, null, redirect, 6975113);
        } else {
            if (clickBidCache == null) {
                return;
            }
            clickBidCaches.add(clickBidCache);
        }
    }

    public static void addSchemeCache(SchemeCache schemeCache) {
        Object[] args = {schemeCache};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3180684)) {
            PatchProxy.accessDispatch(args, null, redirect, 3180684);
        } else {
            if (schemeCache == null) {
                return;
            }
            schemeCaches.add(schemeCache);
        }
    }
}
