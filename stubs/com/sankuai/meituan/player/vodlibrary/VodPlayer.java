// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): a VOD player. It runs on the player
// implementation the SDK selects, OnePlayerVodPlayer (over the mtplayer VideoView), and hands that player's events
// (2013 prepared, 2003 first frame, 2004 playing, 2005 progress, 2006 ended, negative = error) to its listener.
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.meituan.mtplayer.oneplayer.OnePlayerVodPlayer;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

public class VodPlayer implements BaseVodPlayer {
    private final Selectable player;
    private VodPlayListener listener;

    public VodPlayer(Context context, String business) {
        this.player = new OnePlayerVodPlayer(context, business);
        this.player.setVodListener(new NamedConstant() {
            @Override
            public void onPlayEvent(Selectable source, int event, Bundle bundle) {
                VodPlayListener target = listener;
                if (target != null) {
                    target.onPlayEvent(VodPlayer.this, event, bundle);
                }
            }
        });
    }

    @Override
    public void setPlayerView(MTVodPlayerView view) {
        player.setPlayerView(view);
    }

    @Override
    public void setPlayListener(VodPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(VodPlayConfig config) {
        VodConfig vodConfig = new VodConfig();
        vodConfig.setProgressInterval(config == null ? 0 : config.getProgressInterval());
        player.setConfig(vodConfig);
    }

    @Override
    public int startPlay(String url) {
        return player.startVodPlay(url);
    }

    @Override
    public int prepare(String url) {
        return player.prepare(url);
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seek(int position) {
        player.seek(position);
    }

    @Override
    public int stopPlay(boolean clearSurface) {
        return player.stopPlay(clearSurface);
    }

    @Override
    public void release() {
        player.release();
        listener = null;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getProgress() {
        return player.getCurrentPosition();
    }

    @Override
    public void setStartTime(int startTime) {
        player.setStartTime(startTime);
    }

    @Override
    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    @Override
    public void setRate(float rate) {
        player.setRate(rate);
    }

    @Override
    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    @Override
    public void setDisplayMode(int mode) {
        player.setRenderMode(mode);
    }

    /** No debug overlay is drawn here. */
    @Override
    public void showDebugView(boolean show) {
    }
}
