/*
 * Callback for play-state changes, with their error details, and for progress; unlike
 * VideoPlayerListener it has no view or player.
 */
package com.sankuai.waimai.ugc.components.video;

import android.support.annotation.NonNull;

/**
 * Hears a player's play states (see VideoPlayerListener) and its progress in milliseconds.
 */
public interface VideoPlayStateListener {
    void onPlayStateChanged(int state, @NonNull VideoPlayerState playerState);

    void onProgressChanged(int position, int duration, int playableDuration);
}
