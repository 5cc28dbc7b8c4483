/*
 * Value holder for one API call record, holding url, request and response strings and an integer
 * code, filled through the static create factory and read back through plain getters;
 * CacheRegistry.addApiCache stores instances.
 */
package com.sankuai.health.doctor.platform.util;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ApiCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String request;
    public String response;
    public int code;

    public static ApiCache create(String url, String request, String response, int code) {
        Object[] args = {url, request, response, new Integer(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7124945)) {
            return (ApiCache) PatchProxy.accessDispatch(args, null, redirect, 7124945);
        }
        ApiCache apiCache = new ApiCache();
        apiCache.url = url;
        apiCache.request = request;
        apiCache.response = response;
        apiCache.code = code;
        return apiCache;
    }

    public int getCode() {
        return this.code;
    }

    public String getRequest() {
        return this.request;
    }

    public String getResponse() {
        return this.response;
    }

    public String getUrl() {
        return this.url;
    }
}
