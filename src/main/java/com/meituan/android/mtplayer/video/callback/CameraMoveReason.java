/*
 * A single argument-free callback for one finished seek.
 */
package com.meituan.android.mtplayer.video.callback;

/**
 * Told when a seek has finished.
 */
public interface CameraMoveReason {
    void onSeekComplete();
}
