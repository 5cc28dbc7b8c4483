/*
 * Declares an empty interface; implementing it requires no methods at all.
 */
package com.sankuai.waimai.foundation.location.v2.callback;

public interface LocationListener {
}
