/*
 * The calls a panel makes on the player it receives through VideoPlayerListener.setPlayer; loading
 * events come back through setPlayEventListener.
 */
package com.sankuai.waimai.ugc.components.video;

/**
 * Playback controls a control panel drives (WMVideoPlayerView is one).
 */
public interface VideoPlayer {
    boolean isMute();

    void setMute(boolean mute);

    boolean isPlaying();

    void start();

    void prepare();

    void pause();

    void release();

    void setLoop(boolean loop);

    void setPlayEventListener(VideoPlayEventListener listener);
}
