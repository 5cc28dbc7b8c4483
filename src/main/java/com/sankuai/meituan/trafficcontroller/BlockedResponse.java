/*
 * A fixed response for a request that is never sent: it echoes the request URL and reports status
 * 429 with a fixed reason.
 */
package com.sankuai.meituan.trafficcontroller;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.Collections;
import java.util.List;

/**
 * The answer given instead of sending a request under a soft traffic limit: HTTP 429 with no
 * headers and no body.
 */
public class BlockedResponse implements com.sankuai.meituan.retrofit2.raw.b {
    public final String url;

    public BlockedResponse(String url) {
        this.url = url;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public int code() {
        return 429;
    }

    @Override
    public String reason() {
        return "Blocked by traffic limit";
    }

    @Override
    public List<Header> headers() {
        // This is an immutable empty list, so callers cannot add headers to it.
        return Collections.emptyList();
    }

    @Override
    public ResponseBody body() {
        // Callers that read the body must handle null, since there is no content.
        return null;
    }
}
