/*
 * Value holder for a scheme string and its status, built by create and stored by
 * CacheRegistry.addSchemeCache.
 */
package com.sankuai.health.doctor.platform.util;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class SchemeCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * FAILED and SUCCESS are the named status values, but create accepts any string, or null,
     * without checking it against them.
     */
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";
    public String scheme;
    public String status;

    public static SchemeCache create(String scheme, String status) {
        Object[] args = {scheme, status};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11758137)) {
            return (SchemeCache) PatchProxy.accessDispatch(args, null, redirect, 11758137);
        }
        SchemeCache schemeCache = new SchemeCache();
        schemeCache.scheme = scheme;
        schemeCache.status = status;
        return schemeCache;
    }
}
