// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): a VOD player implementation the SDK
// can select (the callers name it Selectable); play calls answer 0 on success.
package com.sankuai.meituan.player.vodlibrary;

import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.Map;

public interface Selectable {
    void setPlayerView(MTVodPlayerView view);

    void setVodListener(NamedConstant listener);

    void setConfig(VodConfig config);

    int startVodPlay(String url);

    int prepare(String url);

    void resume();

    void pause();

    void seek(int position);

    int stopPlay(boolean clearSurface);

    void release();

    boolean isPlaying();

    /** 1 XPlayer, 3 system player, 0 none. */
    int getPlayerType();

    int getDuration();

    int getCurrentPosition();

    void setStartTime(int seconds);

    void setRate(float speed);

    void setLoop(boolean loop);

    void setMute(boolean mute);

    void setAudioPlayoutVolume(float volume);

    void setRenderMode(int renderMode);

    Map<String, Object> getDebugInfo();

    Map<String, Object> getCommonInfo();
}
