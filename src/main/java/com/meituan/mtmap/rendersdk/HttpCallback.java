/*
 * Holds the two interfaces of the renderer's HTTP exchange and cannot be instantiated. A request
 * gets its HttpResponse through setHttpResponse before get or post sends url, params and headers;
 * the answer arrives as onResponse with status, headers and body bytes, or as onFailure.
 */
package com.meituan.mtmap.rendersdk;

import android.net.Uri;

import java.util.Map;

/**
 * The renderer's HTTP hook: it hands a request to the app's HttpRequest, which answers through the HttpResponse set
 * on it.
 */
public final class HttpCallback {
    private HttpCallback() {
    }

    public interface HttpRequest {
        void setHttpResponse(HttpResponse response);

        void get(Uri url, Map<String, Object> params, Map<String, Object> headers);

        void post(Uri url, Map<String, Object> params, Map<String, Object> headers);

        void cancel();
    }

    public interface HttpResponse {
        void onResponse(int code, Map<String, Object> headers, byte[] data);

        void onFailure(Exception exception);
    }
}
