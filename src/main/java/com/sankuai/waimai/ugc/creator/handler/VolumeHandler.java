/*
 * Lets a caller read the mute state, set the mute button's visibility and move the indicator to a
 * position out of itemCount items.
 */
package com.sankuai.waimai.ugc.creator.handler;

/**
 * The block of a preview page that holds the mute state and the position indicator.
 */
public interface VolumeHandler {
    boolean isMuted();

    void setMuteButtonVisibility(int visibility);

    void updateIndicator(int position, int itemCount);
}
