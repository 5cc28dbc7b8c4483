/*
 * Shows one video with a cover image, play button, loading state and progress bar, and drives a
 * VideoPlayer that is supplied later through setPlayer. Player callbacks arrive in
 * onPlayStateChanged and onProgressChanged, which switch the overlay views, while taps on the
 * panel or play button toggle playback. A connectivity receiver is registered when views are bound
 * and on resume, and removed on pause and destroy; it shows a tip that depends on the network
 * type. On pause the current play state is saved so that onResume restarts only a video that was
 * playing. The player is released on destroy.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sankuai.waimai.foundation.utils.ContextUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.StringUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.ugc.components.video.VideoPlayEventListener;
import com.sankuai.waimai.ugc.components.video.VideoPlayer;
import com.sankuai.waimai.ugc.components.video.VideoPlayerListener;
import com.sankuai.waimai.ugc.components.video.VideoPlayerState;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.StringRes2;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;
import com.sankuai.waimai.ugc.creator.handler.MuteListener;
import com.sankuai.waimai.ugc.creator.handler.VolumeHandler;
import com.squareup.picasso.Picasso;

public class PoiVideoPlayBlock extends BaseComponent implements VideoPlayerListener, MuteListener {

    public VideoData videoData;

    public View controlPanel;

    public ProgressBar progressBar;

    public ImageView coverView;

    public ImageView playButton;

    /**
     * Assigned in setPlayer; togglePlayback, onResume and onPause use it without a null check, so
     * setPlayer must run before any of them.
     */
    public VideoPlayer player;

    /**
     * 注册监听后收到的首个网络广播不做提示
     */
    public boolean netReady = true;

    /**
     * Holds the type string last returned by NetworkUtils.getNetworkType in showNetTip.
     */
    public String netType;
    /**
     * Prevents double registration, and also double unregistration when onPause is followed by
     * onDestroy.
     */
    public boolean netReceiverRegistered = false;

    /**
     * Used once: the first setPlayer call prepares the player and then clears this flag.
     */
    public boolean autoPrepare;

    public boolean validCoverUrl = true;

    /**
     * Copy of playState taken in onPause; a value of 3 (playing) makes onResume restart playback.
     */
    public int lastPlayState = 0;

    /**
     * Holds the last code from onPlayStateChanged, from -1 for error through 5 for completed, as
     * the debug logs label them.
     */
    public int playState = 0;

    public PoiVideoPlayBlock(VideoData videoData, boolean autoPrepare) {
        this.videoData = videoData;
        this.autoPrepare = autoPrepare;
        this.validCoverUrl = !StringUtils.isEmpty(this.videoData.uploadUrl) && this.videoData.uploadUrl.startsWith("http");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutIds.wm_ugc_creator_video_play_control_panel, container, false);
    }

    @Override
    public void bindViews(@NonNull final View view) {
        controlPanel = findView(CreatorViewIds.rl_player_control_panel);
        progressBar = (ProgressBar) findView(CreatorViewIds.pb_play_progress);
        coverView = (ImageView) findView(CreatorViewIds.tv_video_cover);
        playButton = (ImageView) findView(CreatorViewIds.iv_btn_play);

        refreshCover();

        bindClickListeners();
        registerNetReceiver2();
        // A tip is shown at once for the current network, which is why the receiver skips the
        // first broadcast it gets after registration.
        showNetTip();
    }

    public final void bindClickListeners() {
        controlPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
    }

    /**
     * 响应静音状态切换
     */
    @Override
    public void onMuteChanged(boolean isMute) {
        applyMute(isMute);
    }

    /**
     * 应用静音状态
     */
    public final void applyMute(boolean isMute) {
        if (player != null) {
            player.setMute(isMute);
        }
    }

    @Override
    public View getView() {
        return getContentView();
    }

    @Override
    public void onPlayStateChanged(int playState, @NonNull VideoPlayerState playerState) {
        this.playState = playState;
        switch (playState) {
            case -1:
                Logger.debug("PoiVideoBlock", "STATE_ERROR");
                showTip(StringRes2.wm_ugc_creator_video_play_error_tip_unknown);
                break;
            case 0:
                Logger.debug("PoiVideoBlock", "STATE_IDLE");
                showIdleState();
                break;
            case 1:
                Logger.debug("PoiVideoBlock", "STATE_PREPARING");
                showPreparingState();
                break;
            case 2:
                Logger.debug("PoiVideoBlock", "STATE_PREPARED");
                showPreparedState();
                // Playback starts as soon as preparation ends, so a prepared video never waits for
                // a tap.
                this.player.start();
                break;
            case 3:
                Logger.debug("PoiVideoBlock", "STATE_PLAYING");
                showPlayingState();
                break;
            case 4:
                Logger.debug("PoiVideoBlock", "STATE_PAUSED");
                showPausedState();
                break;
            case 5:
                // Only logged, because setPlayer turns looping on.
                Logger.debug("PoiVideoBlock", "STATE_PLAYBACK_COMPLETED");
                break;
            default:
                break;
        }
    }

    public final void showIdleState() {
        hideLoading();
        coverView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);

        progressBar.setProgress(0);
    }

    public final void showPreparingState() {
        showLoading();
        coverView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    public final void showPreparedState() {
        hideLoading();
        coverView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    public final void showPlayingState() {
        playButton.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        hideLoading();
    }

    public final void showPausedState() {
        hideLoading();
        coverView.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(int position, int duration, int percent) {
        Logger.debug("PoiVideoBlock", "onPlayProgressChange:" + position + "/" + duration);
        // The percent argument is ignored and recomputed with integer division, e.g. position 1500
        // of duration 6000 gives 150000 / 6000 = 25.
        percent = position * 100 / duration;
        progressBar.setProgress(percent);
    }

    @Override
    public void setPlayer(VideoPlayer player) {
        this.player = player;
        // Looping is turned on first, then the buffering listener is set, then mute is applied,
        // and prepare runs only last.
        this.player.setLoop(true);
        this.player.setPlayEventListener(new VideoPlayEventListener() {
            @Override
            public void onBuffering() {
                showLoading();
            }
        });

        // 读取静音状态并应用，取不到时默认静音
        boolean isMute = true;
        // Any failure to get or cast the VolumeHandler leaves the default of true, so the video
        // stays muted.
        try {
            isMute = ((VolumeHandler) getHandler(VolumeHandler.class)).isMuted();
        } catch (Exception e) {

        }
        applyMute(isMute);
        if (autoPrepare) {
            this.player.prepare();
            autoPrepare = false;
        }
    }

    public final void registerNetReceiver2() {
        if (!netReceiverRegistered && !ContextUtils.isInvalid(getContext())) {
            Logger.info("PoiVideoBlock", "registerNetReceiver()");
            netReceiverRegistered = true;
            // Reset on every registration because a connectivity broadcast can arrive right after
            // registerReceiver, and it must not repeat the tip that showNetTip has just shown.
            netReady = true;
            // 注册网络监听
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getContext().registerReceiver(netReceiver, filter);
        }
    }

    public final void togglePlayback() {
        // 播放控制
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public final void refreshCover() {
        // With no cover or an empty cover URL, the cover view is hidden and no image load is
        // started.
        if (videoData.cover != null && !TextUtils.isEmpty(videoData.cover.uploadUrl)) {
            Picasso.with(getContext()).load(videoData.cover.uploadUrl).into(coverView);
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetReceiver2();
        showNetTip();
        // Restarts only if the video was playing when the block paused and the player is not
        // already playing, so a video the user paused stays paused.
        if (lastPlayState == 3 && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The state is saved before player.pause(), because a paused-state callback could
        // overwrite playState first.
        lastPlayState = playState;
        player.pause();
        unregisterNetReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetReceiver();
        if (player != null) {
            player.release();
        }
    }

    public final void unregisterNetReceiver() {
        Logger.info("PoiVideoBlock", "unRegisterReceiver()");
        // 反注册网络监听
        if (netReceiverRegistered) {
            // The flag is cleared even when there is no context, so a later register call can run
            // again.
            netReceiverRegistered = false;
            if (getContext() != null) {
                getContext().unregisterReceiver(netReceiver);
            }
        }
    }

    /**
     * 网络变化监听器
     */
    public BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("PoiVideoBlock", "netReceiver onReceive()");
            /* 监听网络连接，包括wifi和移动数据的打开和关闭。 网络状态变化 */
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Swallows one broadcast after each registration, then clears the flag so later
                // changes show a tip.
                if (netReady) {
                    netReady = false;
                    return;
                }
                // This logs netType from the previous check, because showNetTip refreshes it only
                // after this line.
                Logger.debug("PoiVideoBlock", "netReceiver netWorkType=%s", netType);
                showNetTip();
            }
        }
    };

    public final void showNetTip() {
        netType = NetworkUtils.getNetworkType(getContext());
        switch (netType) {
            // 2G gives the bad-network tip, "invalid" and "Unavailable" give the no-network tip,
            // 3G, 4G and 5G give the not-on-WiFi tip, and WiFi or any other value shows nothing.
            case "2G":
                showTip(StringRes2.wm_ugc_creator_video_play_bad_net_tip);
                break;
            case "invalid":
            case "Unavailable":
                showTip(StringRes2.wm_ugc_creator_video_play_invalid_net_tip);
                break;
            case "3G":
            case "4G":
            case "5G":
                showTip(StringRes2.wm_ugc_creator_video_play_not_wifi_tip);
                break;
            case "WiFi":
                break;
            default:
                break;
        }
    }
}
