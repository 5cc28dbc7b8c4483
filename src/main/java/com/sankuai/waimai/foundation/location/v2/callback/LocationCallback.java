/*
 * Declares an empty interface; implementers need provide no methods.
 */
package com.sankuai.waimai.foundation.location.v2.callback;

public interface LocationCallback {
}
