// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): the controls of a VOD player.
package com.sankuai.meituan.player.vodlibrary;

import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

public interface BaseVodPlayer {
    void setPlayerView(MTVodPlayerView view);

    void setPlayListener(VodPlayListener listener);

    void setConfig(VodPlayConfig config);

    /** Starts playing url; 0 on success, negative on failure. */
    int startPlay(String url);

    /** Loads url without playing; 0 on success, negative on failure. */
    int prepare(String url);

    void resume();

    void pause();

    void seek(int position);

    int stopPlay(boolean clearSurface);

    void release();

    boolean isPlaying();

    int getDuration();

    int getProgress();

    void setStartTime(int startTime);

    void setLoop(boolean loop);

    void setRate(float rate);

    void setMute(boolean mute);

    void setDisplayMode(int mode);

    void showDebugView(boolean show);
}
