/*
 * Mutable error holder; the no-argument constructor gives code 0 and an empty message, the form
 * used for plain state changes.
 */
package com.sankuai.waimai.ugc.components.video;

/**
 * Error details that come with a play state: the player's error code and a message; both empty
 * for a plain state change.
 */
public class VideoPlayerState {
    public int errorCode;
    public String errorMsg;

    public VideoPlayerState() {
        this(0, "");
    }

    public VideoPlayerState(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
