/*
 * Callback for one HTTP request: status, headers and raw body bytes, or the exception that ended
 * it.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import java.util.Map;

/**
 * Where an HttpUtilProvider delivers the answer of a request: the status, headers and body, or the failure.
 */
public interface HttpResponse {
    void onResponse(int code, Map<String, Object> headers, byte[] body);

    void onFailure(Exception exception);
}
