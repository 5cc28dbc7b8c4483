/*
 * Value holder pairing a bid string with a cid string; create copies both arguments as given,
 * nulls included, @Keep keeps it from shrinking, and CacheRegistry.addClickBidCache stores it.
 */
package com.sankuai.health.doctor.platform.util;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ClickBidCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bid;
    public String cid;

    public static ClickBidCache create(String bid, String cid) {
        Object[] args = {bid, cid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9521477)) {
            return (ClickBidCache) PatchProxy.accessDispatch(args, null, redirect, 9521477);
        }
        ClickBidCache clickBidCache = new ClickBidCache();
        clickBidCache.bid = bid;
        clickBidCache.cid = cid;
        return clickBidCache;
    }
}
