/*
 * Single-method callback that receives a boolean on/off value through onChanged.
 */
package com.sankuai.waimai.foundation.utils.common;

public interface BooleanCallback {
    void onChanged(boolean onOff);
}
