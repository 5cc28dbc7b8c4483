/*
 * Declares a single callback that takes a URL to handle.
 */
package com.sankuai.meituan.takeoutnew.debug.webview;

public interface UrlHandler {
    public abstract void handle(String url);
}
