/*
 * Callback that receives a WmAddress through its single method.
 */
package com.sankuai.waimai.foundation.location;

import com.sankuai.waimai.foundation.location.v2.WmAddress;

public interface WmAddressListener {
    public void onAddress(WmAddress wmAddress);
}
