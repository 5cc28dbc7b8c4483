/*
 * Bridges the render engine's HTTP request interface to the SDK's HTTP provider. The engine hands
 * over its response callback, then calls get, post or cancel, and each forwards to the provider
 * from HttpUtil with this wrapper as the reply sink. When the provider finishes, onResponse or
 * onFailure relays the result to the stored callback. Every method except setHttpResponse first
 * asks PatchProxy whether a replacement is dispatched and, if so, runs it and returns early.
 */
package com.sankuai.meituan.mapsdk.core;

import android.net.Uri;

import com.meituan.mtmap.rendersdk.HttpCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.module.http.HttpUtil;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;

import java.util.Map;

/**
 * Http请求包装类
 *
 */
public class HttpRequestWrapper implements HttpCallback.HttpRequest, HttpResponse {
    /** 补丁信息 */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 回调句柄
    public HttpCallback.HttpResponse callback;

    @Override
    public void setHttpResponse(HttpCallback.HttpResponse response) {
        // Stored with no patch check; if it is still null when a reply arrives, onResponse and
        // onFailure drop the result.
        this.callback = response;
    }

    @Override
    public void get(Uri url, Map<String, Object> params, Map<String, Object> headers) {
        if (PatchProxy.isSupport(new Object[]{url, params, headers}, this, changeQuickRedirect, 6215874)) {
            PatchProxy.accessDispatch(new Object[]{url, params, headers}, this, changeQuickRedirect, 6215874);
            return;
        }
        // The provider takes headers before params, the reverse of this method's order; passing
        // this makes the wrapper the sink for the reply.
        HttpUtil.getHttpUtilProvider().get(url, headers, params, this);
    }

    @Override
    public void post(Uri url, Map<String, Object> params, Map<String, Object> headers) {
        if (PatchProxy.isSupport(new Object[]{url, params, headers}, this, changeQuickRedirect, 15938975)) {
            PatchProxy.accessDispatch(new Object[]{url, params, headers}, this, changeQuickRedirect, 15938975);
            return;
        }
        HttpUtil.getHttpUtilProvider().post(url, headers, params, this);
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3868528)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3868528);
            return;
        }
        // The request is identified by this wrapper instance, the same object handed to get or
        // post.
        HttpUtil.getHttpUtilProvider().cancel(this);
    }

    @Override
    public void onResponse(int code, Map<String, Object> headers, byte[] data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), headers, data}, this, changeQuickRedirect, 15015632)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), headers, data}, this, changeQuickRedirect, 15015632);
            return;
        }
        // A reply arriving before setHttpResponse, or with the callback cleared, is silently
        // discarded.
        if (callback != null) {
            callback.onResponse(code, headers, data);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 9105142)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 9105142);
            return;
        }
        if (callback != null) {
            callback.onFailure(exception);
        }
    }
}
