/*
 * Holds the process-wide HTTP provider, swappable through the setter and defaulting to a
 * RenderHttpManager. It also estimates the traffic size of retrofit requests and responses for
 * accounting. Size estimates add body content length, header name and value bytes and, for
 * requests, the URL bytes. Failures while measuring are logged, and the partial total is kept.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

public class HttpUtil {
    public static final HttpUtilProvider DEFAULT = new RenderHttpManager();
    /**
     * Volatile, so a provider set on one thread is seen by readers on others.
     */
    public static volatile HttpUtilProvider httpUtilProvider = DEFAULT;

    /**
     * Counts only the name and value characters, with no separators, encoded in the platform
     * default charset. For example, the header Host: a.b counts 7 bytes. A null or empty list
     * gives 0.
     */
    public static int computeHeaderBytes(List<Header> headers) {
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (Header en : headers) {
            sb.append(en.getName()).append(en.getValue());
        }
        return sb.toString().getBytes().length;
    }

    public static int computeRequestBytes(Request request) {
        if (request == null) {
            return 0;
        }
        int totalBytes = 0;
        try {
            // contentLength returns a long, which the compound assignment narrows to int.
            totalBytes += request.body() != null ? request.body().contentLength() : 0;
            // If anything above throws, the bytes added so far are still returned.
            totalBytes += computeHeaderBytes(request.headers()) + request.url().getBytes().length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalBytes;
    }

    public static int computeResponseBytes(Response<ResponseBody> response) {
        if (response == null) {
            return 0;
        }
        int totalBytes = 0;
        try {
            // Unlike requests, no URL bytes are counted for responses.
            totalBytes += response.body() != null ? response.body().contentLength() : 0;
            totalBytes += computeHeaderBytes(response.headers());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalBytes;
    }


    public static HttpUtilProvider getHttpUtilProvider() {
        return httpUtilProvider;
    }

    public static void setHttpUtilProvider(HttpUtilProvider httpUtilProvider) {
        HttpUtil.httpUtilProvider = httpUtilProvider;
    }
}
