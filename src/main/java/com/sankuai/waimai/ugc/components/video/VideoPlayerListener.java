/*
 * setPlayer hands the panel the VideoPlayer it controls; each state change then arrives with a
 * VideoPlayerState carrying any error code and message.
 */
package com.sankuai.waimai.ugc.components.video;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A control panel laid over a player: its view goes on top of the video, and it hears the play
 * states (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) and the
 * progress in milliseconds.
 */
public interface VideoPlayerListener {
    View getView();

    void setPlayer(VideoPlayer player);

    void onPlayStateChanged(int state, @NonNull VideoPlayerState playerState);

    void onProgressChanged(int position, int duration, int playableDuration);
}
