/*
 * Generic callback type taken by LocationProvider.startLocate; it declares no methods.
 */
package com.sankuai.waimai.foundation.location;

public interface ResultCallback<T> {
}
