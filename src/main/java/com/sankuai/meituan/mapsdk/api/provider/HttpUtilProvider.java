/*
 * Issues GET and POST requests with header and parameter maps; each is answered through an
 * HttpResponse, which is also what cancel takes.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import android.net.Uri;

import java.util.Map;

/**
 * Sends the map engine's HTTP requests (tiles, styles) for it.
 */
public interface HttpUtilProvider {
    void get(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse response);

    void post(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse response);

    void cancel(HttpResponse response);
}
