/*
 * Lets a tool report a new switch value back to the tapped row through the listener's fields.
 */
package com.sankuai.meituan.takeoutnew.debug;

import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

/**
 * 工具的 switch 点击的回调
 */
public class ToolSwitchCallback implements SwitchCallback {
    public final KitClickListener clickListener;

    public ToolSwitchCallback(KitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSwitchChanged(boolean newValue) {
        // Skips the repaint when the switch text's tag, set at bind time, no longer equals this
        // row's position because the view was rebound.
        if ((int) clickListener.switchText.getTag() == clickListener.position) {
            KitAdapter.updateSwitch(clickListener.kitAdapter, clickListener.switchText, clickListener.switchDot, newValue);
        }
    }
}
