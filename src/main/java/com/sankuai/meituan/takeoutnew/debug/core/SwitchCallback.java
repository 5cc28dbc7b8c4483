/*
 * Callback handed to DevelopmentTool.click, receiving a switch's open or closed state.
 */
package com.sankuai.meituan.takeoutnew.debug.core;

/**
 * 开关回调
 */
public interface SwitchCallback {
    void onSwitchChanged(boolean open);
}
