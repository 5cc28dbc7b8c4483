/*
 * Declares what a video view needs from one media player: setters for one listener per event kind,
 * three ways to set the data source, lifecycle calls such as prepareAsync, start, pause, seekTo,
 * resetPlayer and release, and getters for position, duration, video size and buffering. Every
 * listener callback receives the VideoPlayerControl that raised it, so one listener object can
 * serve several players. Several calls declare IllegalStateException, which callers must be ready
 * for whenever a call does not fit the state the implementation is in.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * The controls of one media player behind a video view, and the listeners it reports to.
 */
public interface VideoPlayerControl {

    interface OnPreparedListener {
        void onPrepared(VideoPlayerControl player);
    }

    interface OnCompletionListener {
        void onCompletion(VideoPlayerControl player);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(VideoPlayerControl player, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(VideoPlayerControl player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(VideoPlayerControl player, int width, int height, int sarNum, int sarDen);
    }

    /** True when the error was handled. */
    interface OnErrorListener {
        /**
         * what and extra arrive as raw ints; no constants for them are defined here.
         */
        boolean onError(VideoPlayerControl player, int what, int extra);
    }

    /** True when the info was handled. */
    interface OnInfoListener {
        boolean onInfo(VideoPlayerControl player, int what, int extra);
    }

    /**
     * Declares no methods, so setStateListener accepts any object that implements it.
     */
    interface OnStateChangeListener {
    }

    /** Hears the network state of a streaming player; every callback is optional. */
    interface NetStatusListener {
    }

    void setPreparedListener(OnPreparedListener listener);

    void setCompletionListener(OnCompletionListener listener);

    void setBufferingListener(OnBufferingUpdateListener listener);

    void setSeekCompleteListener(OnSeekCompleteListener listener);

    void setVideoSizeListener(OnVideoSizeChangedListener listener);

    void setErrorListener(OnErrorListener listener);

    void setInfoListener(OnInfoListener listener);

    void setStateListener(OnStateChangeListener listener);

    long getLongValue(int code, long defValue);

    float getFloatValue(int code, float defValue);

    void onExtraEvent(int code, String event, long extra);

    void setPlaybackSpeed(float speed);

    void release();

    /**
     * Takes the target as int milliseconds while getCurrentPosition and getDuration return long,
     * so no target beyond 2147483647 ms, about 24.8 days, can be passed.
     */
    void seekTo(int msec) throws IllegalStateException;

    void setSavedPosition(long savedPosition);

    void onDataSourceHint(String videoData);

    /**
     * The Uri form adds request headers, the path form takes a string, and the descriptor form
     * takes a byte offset and length; all three declare IOException.
     */
    void setDataSourceWithHeaders(Context context, Uri dataSource, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourcePath(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourceFd(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getBufferPercent();

    void resetPlayer();

    Map<String, Object> getPlayerInfo();

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    /**
     * Left and right channels take separate float volumes.
     */
    void setVolume(float leftVolume, float rightVolume);

    void prepareAsync() throws IllegalStateException;

    void setAudioStreamType(int streamType);

    void setScreenOnWhilePlaying(boolean screenOn);

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    int getVideoHeight();

    int getVideoWidth();
}
