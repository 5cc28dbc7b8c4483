/*
 * Starts a given PreloadTask whose result type matches the starter's type parameter.
 */
package com.sankuai.waimai.platform.preload;

public interface PreloadStarter<T> {
    void start(PreloadTask<T> task);
}
