// Stand-in for the Meituan video player SDK (com.meituan.android.mtplayer.video): the video view and its player. No
// decoder runs on this host, so it keeps its commands and settings (source, playing, position, volume, ...) but shows
// no picture and reports no playback states.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.CameraMoveReason;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.player.VideoPlayerControl;

import java.util.HashMap;
import java.util.Map;

public class VideoView extends FrameLayout {

    /** Told when the video's size is known. */
    public interface OverlayListener {
        void onVideoSizeChanged(View videoView, int width, int height);
    }
    private CameraMoveReason seekCompleteCallback;
    private VideoPlayerParam dataSource;
    private PlayerType playerType = PlayerType.TYPE_ANDROID;
    private boolean playing;
    private boolean looping;
    private int position;
    private int startSeekPosition;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float playSpeed = 1f;
    private long maxBufferSize;
    private int progressInterval;
    private int displayMode;
    private boolean displayOpaque;
    private boolean keepLastFrame;
    private String business;

    public VideoView(Context context) {
        super(context);
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
    }

    public void setSeekCompleteCallback(CameraMoveReason callback) {
        seekCompleteCallback = callback;
    }

    public void setNetStatusListener(VideoPlayerControl.NetStatusListener listener) {
    }

    public void setOverlayListener(OverlayListener listener) {
    }

    public void setDataSource(VideoPlayerParam param) {
        dataSource = param;
        position = startSeekPosition;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void prepare() {
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void release() {
        playing = false;
        dataSource = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves to msec; the seek finishes at once. */
    public void seekTo(int msec) {
        position = Math.max(0, msec);
        if (seekCompleteCallback != null) {
            seekCompleteCallback.onSeekComplete();
        }
    }

    public void setStartSeekPosition(int msec) {
        startSeekPosition = msec;
    }

    public int getCurrentPosition() {
        return position;
    }

    /** Unknown (0) without a decoder. */
    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setLooping(boolean loop) {
        looping = loop;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
    }

    public void setMaxBufferSize(long bytes) {
        maxBufferSize = bytes;
    }

    public void setProgressCallbackInterval(int millis) {
        progressInterval = millis;
    }

    public void setPlayerType(PlayerType type) {
        playerType = type == null ? PlayerType.TYPE_ANDROID : type;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setDisplayOpaque(boolean opaque) {
        displayOpaque = opaque;
    }

    public void setEnableKeepLastFrame(boolean keep) {
        keepLastFrame = keep;
    }

    /** The player's numeric properties; defValue since no decoder reports any. */
    public long getLongProperty(int key, long defValue) {
        return defValue;
    }

    public float getFloatProperty(int key, float defValue) {
        return defValue;
    }

    /** The kept settings. */
    public Map<String, Object> getDebugInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("url", dataSource == null ? null : dataSource.getUrl());
        info.put("playerType", playerType.name());
        info.put("playing", playing);
        info.put("looping", looping);
        info.put("position", position);
        info.put("volume", leftVolume + "/" + rightVolume);
        info.put("speed", playSpeed);
        info.put("maxBufferSize", maxBufferSize);
        info.put("progressInterval", progressInterval);
        info.put("displayMode", displayMode);
        info.put("displayOpaque", displayOpaque);
        info.put("keepLastFrame", keepLastFrame);
        info.put("business", business);
        return info;
    }
}
