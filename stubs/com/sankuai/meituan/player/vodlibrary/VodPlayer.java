// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): a VOD player. No video decoder runs
// on this host, so the player takes and keeps its commands and settings (url, playing or paused, position, mute, ...)
// but shows no picture and sends no player events.
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

public class VodPlayer implements BaseVodPlayer {
    private final Context context;
    private final String business;
    private MTVodPlayerView view;
    private VodPlayListener listener;
    private VodPlayConfig config;
    private String url;
    private boolean playing;
    private boolean released;
    private int position;
    private int startTime;
    private boolean loop;
    private float rate = 1f;
    private boolean mute;

    public VodPlayer(Context context, String business) {
        this.context = context;
        this.business = business;
    }

    @Override
    public void setPlayerView(MTVodPlayerView view) {
        this.view = view;
    }

    @Override
    public void setPlayListener(VodPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(VodPlayConfig config) {
        this.config = config;
    }

    @Override
    public int startPlay(String url) {
        if (released || TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        this.position = startTime;
        this.playing = true;
        return 0;
    }

    @Override
    public int prepare(String url) {
        if (released || TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        this.position = startTime;
        return 0;
    }

    @Override
    public void resume() {
        if (!released && url != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void seek(int position) {
        this.position = Math.max(position, 0);
    }

    @Override
    public int stopPlay(boolean clearSurface) {
        playing = false;
        position = 0;
        return 0;
    }

    @Override
    public void release() {
        stopPlay(true);
        released = true;
        listener = null;
        view = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** No media is opened here, so its length is unknown: 0. */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getProgress() {
        return position;
    }

    @Override
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void setDisplayMode(int mode) {
    }

    @Override
    public void showDebugView(boolean show) {
    }
}
