/*
 * Receives the request's source text, which may be null, and the failure.
 */
package com.sankuai.meituan.mtimageloader.listener;

/**
 * Told when ImageLoader cannot serve a request at all (no engine configured, no source).
 */
public interface ImageErrorListener {

    void onError(String source, Throwable error);
}
