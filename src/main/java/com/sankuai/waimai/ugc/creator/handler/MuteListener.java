/*
 * Gets told the new mute state; true means the sound is off.
 */
package com.sankuai.waimai.ugc.creator.handler;

/**
 * A block that plays sound and follows the page's mute switch.
 */
public interface MuteListener {
    void onMuteChanged(boolean isMute);
}
