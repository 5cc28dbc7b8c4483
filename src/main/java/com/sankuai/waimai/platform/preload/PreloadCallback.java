/*
 * A callback through which a preload job reports success, failure or cancellation.
 */
package com.sankuai.waimai.platform.preload;

public interface PreloadCallback<T> {
    void cancel();

    void onFailure(T t);

    void onSuccess(T t);
}
