/*
 * Single-method callback that hands one result of type T to the caller.
 */
package com.sankuai.waimai.platform.capacity.city;

public interface Callback2<T> {
    void onResult(T t);
}
