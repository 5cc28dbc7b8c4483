/*
 * Hosts a video player inside a FrameLayout, configures it from a VideoInfo and reports player
 * state changes to a JS callback as strings. setVideoInfoData loads a video only when its URL
 * differs from the current one. It also attaches an optional VideoCoverView as the control panel
 * and installs a listener that passes states to notifyPlayState and records progress. The start,
 * pause, resume and stop methods forward to the player while it exists; release drops the player
 * and every bound object, after which those calls do nothing. RoundedLayoutParams passed to
 * setLayoutParams set up a rounded clip that onDraw applies.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.mach.widget.RoundedLayoutParams;
import com.sankuai.waimai.ugc.components.video.VideoPlayStateListener;
import com.sankuai.waimai.ugc.components.video.WMVideoPlayerView;
import com.sankuai.waimai.ugc.components.video.VideoPlayerState;

import java.util.LinkedList;

public class VideoComponentView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when setLayoutParams receives RoundedLayoutParams; onDraw clips only while this is
     * non-null and reports a border radius.
     */
    public RoundedLayoutParams clipParams;
    public Path clipPath;
    /**
     * Spans from 0,0 to the params' width and height as they were when setLayoutParams ran;
     * nothing shown here updates it on later size changes.
     */
    public RectF clipRect;
    public VideoJsCallback jsCallback;
    /**
     * Written by each progress callback with the first argument clamped at zero, so the getter
     * returns the most recent such value.
     */
    public int longestPlayTime;
    /**
     * Stays "invalid" until setVideoInfoData loads a video with a new URL, then holds the network
     * type read at that moment.
     */
    public String netStateWhenLoad;
    public WMVideoPlayerView playerView;
    public VideoCoverView coverView;
    /**
     * Current video config; its URL is the key setVideoInfoData compares to decide whether to
     * reload.
     */
    public VideoInfo videoInfo;

    public VideoComponentView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, accessDispatch runs it and the
        // body below is skipped; most methods here open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3514689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3514689);
            return;
        }
        this.longestPlayTime = 0;
        this.netStateWhenLoad = "invalid";
        initView(context);
    }

    public final void initView(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11969593)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11969593);
            return;
        }
        // ViewGroups skip onDraw by default, so drawing must be enabled for the rounded clip in
        // onDraw to run.
        setWillNotDraw(false);
        // Clearing children first means a repeated call leaves one fresh player rather than
        // stacking players.
        removeAllViews();
        WMVideoPlayerView wMVideoPlayerView = new WMVideoPlayerView(context);
        this.playerView = wMVideoPlayerView;
        // The player starts muted; setVideoInfoData later applies the mute value from VideoInfo.
        wMVideoPlayerView.setMute(true);
        addView(this.playerView);
    }

    public final void notifyPlayState(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7496011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7496011);
        } else if (this.jsCallback != null && this.videoInfo.playStateCallback != null) {
            LinkedList linkedList = new LinkedList();
            linkedList.add(str);
            Logger.info("VideoComponent-VideoView", "VideoView \u64ad\u653e\u72b6\u6001\u56de\u8c03: " + str);
            this.jsCallback.asyncCallJSMethod(this.videoInfo.playStateCallback.getMethodName(), linkedList);
        }
    }

    public void pause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8673255)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8673255);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "pause " + hashCode());
        // Each player control reads the field once and checks it for null, so after release these
        // calls log and do nothing else.
        WMVideoPlayerView wMVideoPlayerView = this.playerView;
        if (wMVideoPlayerView != null) {
            wMVideoPlayerView.pause();
        }
    }

    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6421860)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6421860);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "release " + hashCode());
        WMVideoPlayerView wMVideoPlayerView = this.playerView;
        if (wMVideoPlayerView != null) {
            wMVideoPlayerView.release();
            // Nulling the player is what turns later start, pause, resume, stop and
            // setVideoInfoData calls into no-ops; initView is the only shown way to create a new
            // player.
            this.playerView = null;
            Logger.info("VideoComponent-VideoView", "release \u89c6\u9891\u64ad\u653e\u5668");
        }
        this.videoInfo = null;
        this.coverView = null;
        this.jsCallback = null;
        // Detaches the player view so the container is empty after release.
        removeAllViews();
    }

    public void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1828661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1828661);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "resume " + hashCode());
        WMVideoPlayerView wMVideoPlayerView = this.playerView;
        if (wMVideoPlayerView != null) {
            wMVideoPlayerView.resume();
        }
    }

    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5875836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5875836);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "start " + hashCode());
        WMVideoPlayerView wMVideoPlayerView = this.playerView;
        if (wMVideoPlayerView != null) {
            wMVideoPlayerView.start();
        }
    }

    public void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7357577)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7357577);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "stop " + hashCode());
        WMVideoPlayerView wMVideoPlayerView = this.playerView;
        if (wMVideoPlayerView != null) {
            wMVideoPlayerView.stop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3373404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3373404);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "onAttachedToWindow " + hashCode());
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13944372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13944372);
            return;
        }
        Logger.debug("VideoComponent-VideoView", "onDetachedFromWindow " + hashCode());
        super.onDetachedFromWindow();
        // Leaving the window pauses playback; onAttachedToWindow does not restart it, so the owner
        // must call resume or start after reattaching.
        pause();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2940981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2940981);
            return;
        }
        RoundedLayoutParams params = this.clipParams;
        // Clipping needs rounded params with a radius and a path; the path gets a clockwise
        // rounded rectangle from clipRect and the stored radii, and the canvas is clipped to it
        // before super.onDraw runs.
        if (params != null && params.hasBorderRadius() && this.clipPath != null) {
            this.clipPath.addRoundRect(this.clipRect, this.clipParams.getBorderRadii(), Path.Direction.CW);
            canvas.clipPath(this.clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7069745)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7069745);
            return;
        }
        super.setLayoutParams(layoutParams);
        // Other params types leave any earlier clip settings in place. Each RoundedLayoutParams
        // call builds a new empty path and a rect from the params' width and height, e.g. 300 by
        // 200 gives a rect from (0,0) to (300,200).
        if (layoutParams instanceof RoundedLayoutParams) {
            this.clipParams = (RoundedLayoutParams) layoutParams;
            this.clipPath = new Path();
            RoundedLayoutParams params = this.clipParams;
            this.clipRect = new RectF(0.0f, 0.0f, (float) params.width, (float) params.height);
        }
    }

    public void setVideoInfoData(VideoInfo videoInfo2) {
        Object[] objArr = {videoInfo2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15746174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15746174);
            return;
        }
        // With null input, or without a player after release, nothing changes.
        if (videoInfo2 != null && this.playerView != null) {
            VideoInfo videoInfo3 = this.videoInfo;
            // TextUtils.equals treats two null URLs as equal, so a matching URL keeps the current
            // video, listener and cover untouched and the new VideoInfo object is not stored.
            if (videoInfo3 == null || !TextUtils.equals(videoInfo2.getVideoUrl(), this.videoInfo.getVideoUrl())) {
                // The network type is read before the reload, so getNetStateWhenLoad reflects
                // conditions at load time.
                this.netStateWhenLoad = NetworkUtils.getNetworkType(getContext());
                // The previous video is stopped before the player is pointed at the new URL and
                // settings.
                stop();
                this.videoInfo = videoInfo2;
                this.playerView.setBiz(videoInfo2.biz);
                this.playerView.setScene(this.videoInfo.scene);
                this.playerView.setVideoUrl(this.videoInfo.getVideoUrl());
                // Autoplay is off, so playback begins only when start is called.
                this.playerView.setAutoPlay(false);
                this.playerView.setLoop(this.videoInfo.loop);
                this.playerView.setDisplayMode(this.videoInfo.displayMode);
                this.playerView.setMute(this.videoInfo.mute);
                VideoInfo videoInfo4 = this.videoInfo;
                // A cover panel is built when any of play position, cover image or mute button
                // must show; e.g. hideCover true with both show flags false leaves the player
                // without a control panel and coverView null.
                if (videoInfo4.showPlayPosition || !videoInfo4.hideCover || videoInfo4.showMuteButton) {
                    VideoCoverView videoCoverView = new VideoCoverView(this.playerView.getContext());
                    this.coverView = videoCoverView;
                    this.playerView.setControlPanel(videoCoverView);
                    this.coverView.bindVideoInfo(getContext(), this.videoInfo);
                } else {
                    this.playerView.setControlPanel(null);
                    this.coverView = null;
                }
                // Each reload installs a fresh listener that sends "failed" for state -1, "start"
                // for 3 and "finish" for 5; other states send nothing to JS.
                this.playerView.setPlayStateListener(new VideoPlayStateListener() {
                    @Override
                    public void onPlayStateChanged(int i, @NonNull VideoPlayerState videoPlayerState) {
                        if (i != -1) {
                            if (i != 3) {
                                if (i == 5) {
                                    VideoComponentView.this.notifyPlayState("finish");
                                    return;
                                }
                                return;
                            }
                            VideoComponentView.this.notifyPlayState("start");
                            return;
                        }
                        VideoComponentView.this.notifyPlayState("failed");
                    }

                    @Override
                    public void onProgressChanged(int i, int i2, int i3) {
                        // Negative progress values are stored as zero.
                        VideoComponentView.this.longestPlayTime = Math.max(i, 0);
                    }
                });
            }
        }
    }

    /**
     * Returns 0 until a progress callback has arrived for a loaded video.
     */
    public int getLongestPlayTime() {
        return this.longestPlayTime;
    }

    public String getNetStateWhenLoad() {
        return this.netStateWhenLoad;
    }

    /**
     * notifyPlayState needs this callback to reach JS; passing null stops state events.
     */
    public void setVideoJsEventCallback(VideoJsCallback videoJsCallback) {
        this.jsCallback = videoJsCallback;
    }
}
