/*
 * Adapts a VideoView to the Selectable playback interface, forwarding controls to it and turning
 * its callbacks into numbered events sent in Bundle objects to a NamedConstant listener.
 * setPlayerView must run first: until it creates the VideoView, startVodPlay and prepare return 1
 * and most controls do nothing. setConfig copies the VodConfig params into PlayerOptions and
 * playerType, which buildVideoParam and updatePlayerType read when a URL loads. Errors go to
 * ReconnectHelper, whose callback reloads the source and then starts or prepares it according to
 * autoPlay. The flags isBuffering and isFirstStart decide which events a player state emits.
 */
package com.sankuai.meituan.mtplayer.oneplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.networklog.Logan;
import com.meituan.android.mtplayer.video.PlayerType;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.mtplayer.video.VideoView;
import com.meituan.android.mtplayer.video.callback.CameraMoveReason;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.callback.PlayerErrorCallback;
import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.android.mtplayer.video.player.VideoPlayerControl;
import com.meituan.android.mtplayer.video.proxy.CacheOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.LiveConfig;
import com.sankuai.meituan.mtlive.core.LiveKeys;
import com.sankuai.meituan.player.vodlibrary.NamedConstant;
import com.sankuai.meituan.player.vodlibrary.PlayerSwitch;
import com.sankuai.meituan.player.vodlibrary.ProgressMonitor;
import com.sankuai.meituan.player.vodlibrary.Selectable;
import com.sankuai.meituan.player.vodlibrary.VodConfig;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.HashMap;
import java.util.Map;

public class OnePlayerVodPlayer implements Selectable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "OnePlayerVodPlayer";

    public Context context;
    public String bid;
    public String playUrl;
    /**
     * Created only by setPlayerView and null until then; every method that uses it checks for null
     * first, so calls made before setPlayerView are dropped or return 0.
     */
    public VideoView player = null;
    /**
     * Starts as an empty VodConfig from the constructor and is replaced wholesale by setConfig,
     * which may set it to null; applyBufferConfig returns early in that case.
     */
    public VodConfig config;

    /**
     * Receives every event bundle; each emit site checks it for null, so events raised before
     * setVodListener is called are discarded.
     */
    public NamedConstant vodListener;
    public ProgressMonitor progressMonitor;
    public ReconnectHelper reconnectHelper;

    /**
     * Null until setConfig sees a non-null params map; while null, buildVideoParam adds no
     * CacheOption and leaves caching on, and the display-opaque and keep-last-frame settings are
     * never pushed to the player.
     */
    public PlayerOptions playerOptions;
    /**
     * Kept so that setMute(false) can restore it; resetState puts it back to 1.
     */
    public float volume = 1f;
    /**
     * True after startVodPlay or resume, false after prepare; reloadDataSource reads it to choose
     * between start and prepare when reconnecting.
     */
    public boolean autoPlay;
    /**
     * Set by state 5 and cleared by states 2, 3 and 4, so states 3 and 4 report the
     * buffering-finished event 2014 only right after a buffering start.
     */
    public boolean isBuffering;
    /**
     * Set for a new URL and by resetState, cleared on the first state 3, so event 2003 is reported
     * once per load.
     */
    public boolean isFirstStart;

    /**
     * 视频的配置信息
     */
    public VideoPlayerParam videoParam;

    /**
     * 播放器类型
     */
    public Object playerType;

    /**
     * Typed copy of the config params, built by applyCacheConfig; fields missing from the map keep
     * the Java defaults 0 and false. The five int fields and enableH265 go into a CacheOption,
     * useCache decides whether caching is enabled, and displayOpaque and keepLastFrame are set
     * directly on the VideoView.
     */
    public static class PlayerOptions {
        public static ChangeQuickRedirect changeQuickRedirect;

        /* 视频码率 */
        public int videoBitrate;

        public int downloadDuration;

        public int videoH265Bitrate;

        public int cacheDownloadSize;

        public int cacheMinThreshold;
        /**
         * 是否使用h265编码
         */
        public boolean enableH265;

        /**
         * 是否使用缓存
         */
        public boolean useCache;

        public boolean displayOpaque;

        /**
         * 是否保留最后一帧
         */
        public boolean keepLastFrame;
    }

    public OnePlayerVodPlayer(Context context, String bid) {
        // When PatchProxy reports a replacement for this method, the call goes through
        // accessDispatch and the body is skipped; each method of this class outside the anonymous
        // callbacks begins with the same check.
        if (PatchProxy.isSupport(new Object[]{context, bid}, this, changeQuickRedirect, 14581060)) {
            PatchProxy.accessDispatch(new Object[]{context, bid}, this, changeQuickRedirect, 14581060);
            return;
        }
        this.context = context;
        this.config = new VodConfig();
        this.bid = bid;
        // Field initializers, including reconnectCallback declared further down, run before this
        // constructor body, so the helper receives a non-null callback.
        this.reconnectHelper = new ReconnectHelper(reconnectCallback);
        // The monitor gets this player now; its listener and interval are supplied later by
        // setVodListener and applyBufferConfig.
        this.progressMonitor = new ProgressMonitor(this);
    }

    /**
     * 内部播放状态回调
     */
    public IPlayerStateCallback playStateCallback = new PlayerErrorCallback() {
        // Maps a player state to at most one main event and one optional sub event, sent in that
        // order. For state 3 with isFirstStart true the listener gets 2003 (first frame rendered)
        // and then 2004 (playback started); with isBuffering true it gets 2014 (buffering
        // finished) and then 2004; otherwise it gets only 2004.
        @Override
        public void onPlayerError(int playState, PlayerError error) {
            logMessage("onPlayStateChanged111: " + playState + ", mIsFirstStart: " + isFirstStart);

            // eventId 10000 marks a state change that is not reported to the listener
            int eventId = 2014;
            String eventMsg = "播放器缓冲结束";
            int subEventId = -1;
            String subEventMsg = "unknown";

            switch (playState) {
                case 2:
                    eventId = 2013;
                    eventMsg = "流信息解析成功";
                    isBuffering = false;
                    // Tells the reconnect helper that preparation succeeded; clearing isBuffering
                    // here also stops a following state 3 from reporting buffering finished.
                    reconnectHelper.onPrepared();
                    break;
                case 3:
                    if (isFirstStart) {
                        eventMsg = "播放器渲染首帧";
                        eventId = 2003;
                        isFirstStart = false;
                    } else if (isBuffering) {
                        isBuffering = false;
                    } else {
                        eventMsg = "unknown";
                        eventId = 10000;
                    }
                    subEventId = 2004;
                    subEventMsg = "播放器开始播放";
                    break;
                case 4:
                    // State 4 keeps the default 2014 event only when a buffering start was seen
                    // before; otherwise nothing is reported.
                    if (isBuffering) {
                        isBuffering = false;
                    } else {
                        eventMsg = "unknown";
                        eventId = 10000;
                    }
                    break;
                case 7:
                    eventMsg = "正常播放完毕";
                    eventId = 2006;
                    break;
                case 8:
                    eventMsg = "循环播放开始";
                    eventId = 6001;
                    break;
                case 5:
                    isBuffering = true;
                    eventId = 2007;
                    eventMsg = "播放器开始缓冲";
                    break;
                case -1:
                    // tryReconnect always runs first. The error code itself is sent as the event
                    // id, with the no-more-reconnect message, only when it returns false and an
                    // error object exists; a state of -1 during a reconnect, or without an error,
                    // stays silent.
                    if (!reconnectHelper.tryReconnect() && error != null) {
                        logMessage("onPlayStateChanged error: " + error.type + ", " + error.code);
                        eventId = error.code;
                        eventMsg = "播放器出错,不再重连";
                    } else {
                        eventMsg = "unknown";
                        eventId = 10000;
                    }
                    break;
                default:
                    eventMsg = "unknown";
                    eventId = 10000;
                    break;
            }

            logMessage("onPlayStateChanged222 eventId: " + eventId + ", eventMsg: " + eventMsg + ", eventId: " + subEventId);

            if (vodListener != null && 10000 != eventId) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", eventId);
                bundle.putString("EVT_MSG", eventMsg);
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, eventId, bundle);
            }

            // Only state 3 sets subEventId above zero, so only that state adds the second bundle,
            // and it follows the main event.
            if (subEventId > 0 && vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", subEventId);
                bundle.putString("EVT_MSG", subEventMsg);
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, subEventId, bundle);
            }
        }

        @Override
        public void onPlayerEvent(int what, int arg1, int arg2) {
        }
    };

    /**
     * Reports each completed seek as event 2019; unlike the other bundles, this one carries
     * EVT_MSG but no EVT_ID.
     */
    public CameraMoveReason seekCompleteCallback = new CameraMoveReason() {

        @Override
        public void onSeekComplete() {
            logMessage("onSeekComplete");
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("EVT_MSG", "onSeekComplete");
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, 2019, bundle);
            }
        }
    };

    /**
     * Forwards size changes as event 2009 with the size as text, for example width 1280 and height
     * 720 give "1280x720".
     */
    public VideoView.OverlayListener videoSizeCallback = new VideoView.OverlayListener() {
        @Override
        public void onVideoSizeChanged(View videoView, int width, int height) {
            logMessage("onVideoSizeChanged, width:" + width + " , height: " + height);
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("EVT_MSG", width + "x" + height);
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, 2009, bundle);
            }
        }
    };

    /**
     * Turns ReconnectHelper outcomes into listener events: -2301 when it gives up, 2103 when a
     * reconnect begins and 2014 when it succeeds, the same id used for buffering finished.
     */
    public ReconnectHelper.ReconnectCallback reconnectCallback = new ReconnectHelper.ReconnectCallback() {

        @Override
        public void onLog(String msg) {
            logMessage(msg);
        }

        @Override
        public void onReconnectFailed() {
            logMessage("onReconnectFailed");
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", -2301);
                bundle.putString("EVT_MSG", "播放器发生错误");
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, -2301, bundle);
            }
        }

        @Override
        public void onReconnectStart() {
            logMessage("begin reconnect");
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", 2103);
                bundle.putString("EVT_MSG", "播放器开始重连");
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, 2103, bundle);
            }

            // The start event is sent before the reload, so the listener hears of the reconnect
            // before the player is stopped and loaded again.
            reloadDataSource();
        }

        @Override
        public void onReconnectSucceed() {
            // 播放器重连成功
            logMessage("onReconnectSucceed");
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", 2014);
                bundle.putString("EVT_MSG", "播放器重连成功");
                vodListener.onPlayEvent(OnePlayerVodPlayer.this, 2014, bundle);
            }
        }
    };

    /**
     * Stops the player and sets the data source again, applying the buffer settings first so they
     * cover the new load. buildVideoParam returns the existing VideoPlayerParam while playUrl is
     * unchanged, so a reconnect reuses it instead of building a new one. autoPlay then decides
     * whether playback starts at once or the source is only prepared.
     */
    public final void reloadDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8298089)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8298089);
            return;
        }
        if (player != null) {
            player.stop();
            applyBufferConfig();
            player.setDataSource(buildVideoParam());

            if (autoPlay) {
                player.start();
            } else {
                player.prepare();
            }
        }
    }

    /**
     * Clears the per-load flags: isFirstStart returns to true, so the next state 3 reports the
     * first-frame event even for the same URL; volume returns to 1 and the reconnect helper is
     * reset.
     */
    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3985090)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3985090);
            return;
        }
        isBuffering = false;
        isFirstStart = true;
        volume = 1f;
        reconnectHelper.reset();
    }

    /**
     * 获取默认的视频配置
     *
     * @return VideoPlayerParam
     */
    public final VideoPlayerParam buildVideoParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5495722)) {
            return (VideoPlayerParam) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5495722);
        }
        // A cached param is reused only while its URL equals playUrl; for a different URL the old
        // one is released before a new one is built, so this player holds at most one param at a
        // time.
        if (videoParam != null && TextUtils.equals(videoParam.getUrl(), playUrl)) {
            return videoParam;
        }

        if (videoParam != null) {
            videoParam.release();
        }

        videoParam = new VideoPlayerParam(playUrl);

        // Caching is on by default only when no options exist; once applyCacheConfig has built
        // PlayerOptions, useCache stays false unless the params map holds a Boolean true under
        // useCache.
        boolean useCache = true;
        if (playerOptions != null) {
            CacheOption cacheHeaderInfoOption = new CacheOption();
            cacheHeaderInfoOption.setDownloadDuration(playerOptions.downloadDuration);
            cacheHeaderInfoOption.setCacheDownloadSize(playerOptions.cacheDownloadSize);
            cacheHeaderInfoOption.setVideoBitrate(playerOptions.videoBitrate);
            cacheHeaderInfoOption.setCacheMinThreshold(playerOptions.cacheMinThreshold);
            cacheHeaderInfoOption.setVideoH265Bitrate(playerOptions.videoH265Bitrate);
            cacheHeaderInfoOption.setEnableH265(playerOptions.enableH265);
            videoParam.setCacheOption(cacheHeaderInfoOption);
            useCache = playerOptions.useCache;
        }

        if (useCache) {
            // The cache is enabled with this context and the fixed name MRNVideoCache.
            videoParam.enableCache(context, "MRNVideoCache");
        }

        return videoParam;
    }


    public int getVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8558059)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8558059);
        }
        return player != null ? player.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13441905)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13441905);
        }
        return player != null ? player.getVideoWidth() : 0;
    }

    /**
     * Copies the VodConfig params map into a fresh PlayerOptions and playerType. A value is taken
     * only if it has the expected boxed type, so a missing key, or a Long or String under an int
     * key, leaves 0 or false. A new PlayerOptions replaces the old one on each call, so keys
     * absent from the latest map fall back to those defaults.
     */
    public final void applyCacheConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14256377)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14256377);
            return;
        }
        HashMap<String, Object> map = config.getParams();
        Object videoBitrate = map.get("videoBitrate");
        Object downloadDuration = map.get("downloadDuration");
        Object videoH265Bitrate = map.get("videoH265Bitrate");
        Object cacheDownloadSize = map.get("cacheDownloadSize");
        // The map keys cacheMinCacheThreshold and isEnableH265 differ from the option field names
        // cacheMinThreshold and enableH265.
        Object cacheMinThreshold = map.get("cacheMinCacheThreshold");
        Object isEnableH265 = map.get("isEnableH265");
        Object useCache = map.get("useCache");
        Object displayOpaque = map.get("displayOpaque");
        Object keepLastFrame = map.get("keepLastFrame");
        playerType = map.get("playerType");

        playerOptions = new PlayerOptions();

        if (videoBitrate != null && videoBitrate instanceof Integer) {
            playerOptions.videoBitrate = (int) videoBitrate;
        }

        if (downloadDuration != null && downloadDuration instanceof Integer) {
            playerOptions.downloadDuration = (int) downloadDuration;
        }

        if (videoH265Bitrate != null && videoH265Bitrate instanceof Integer) {
            playerOptions.videoH265Bitrate = (int) videoH265Bitrate;
        }

        if (cacheDownloadSize != null && cacheDownloadSize instanceof Integer) {
            playerOptions.cacheDownloadSize = (int) cacheDownloadSize;
        }

        if (cacheMinThreshold != null && cacheMinThreshold instanceof Integer) {
            playerOptions.cacheMinThreshold = (int) cacheMinThreshold;
        }

        if (isEnableH265 != null && isEnableH265 instanceof Boolean) {
            playerOptions.enableH265 = (boolean) isEnableH265;
        }

        if (useCache != null && useCache instanceof Boolean) {
            playerOptions.useCache = (boolean) useCache;
        }

        if (displayOpaque != null && displayOpaque instanceof Boolean) {
            playerOptions.displayOpaque = (boolean) displayOpaque;
        }

        if (keepLastFrame != null && keepLastFrame instanceof Boolean) {
            playerOptions.keepLastFrame = (boolean) keepLastFrame;
        }
    }

    /**
     * Each line carries the instance hash code and the current playUrl, so logs from several
     * players can be told apart; it goes to both Log.d and Logan.
     */
    public final void logMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 259000)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 259000);
            return;
        }
        String logMsg = TAG + ":msg: " + msg + ", player-instance: " + hashCode() + ", playUrl : " + playUrl;
        Log.d(TAG, logMsg);
        Logan.w(logMsg, 3);
    }

    public final void seekTo(int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 2431107)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 2431107);
            return;
        }
        logMessage("seekTo: " + time);
        if (player != null) {
            player.seekTo(time);
        }
    }

    /**
     * Pushes the buffer size and progress interval from config to the player; it does nothing
     * before setPlayerView or with a null config, which is why setPlayerView, setConfig and
     * reloadDataSource each call it.
     */
    public final void applyBufferConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12535086)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12535086);
            return;
        }

        if (player == null || config == null) {
            return;
        }

        // 未配置缓冲大小时使用全局默认值(KB)
        long bufferSize = config.getMaxBufferSize();
        // A non-positive size or the VodConfig default falls back to the global value in KB; for
        // example 2048 KB becomes 2048 * 1024 = 2097152.
        if (bufferSize <= 0 || bufferSize == VodConfig.DEFAULT_MAX_BUFFER_SIZE) {
            bufferSize = LiveConfig.getInstance().getMaxBufferKb() * 1024;
        }

        // If the fallback is also 0 or less, no size is set on the player.
        if (bufferSize > 0) {
            player.setMaxBufferSize(bufferSize);
        }


        // A non-positive interval leaves both the player callback interval and the progress
        // monitor untouched; a positive one is given to both.
        if (config.getProgressInterval() > 0) {
            player.setProgressCallbackInterval(config.getProgressInterval());

            if (progressMonitor != null) {
                progressMonitor.setInterval(config.getProgressInterval());
            }
        }
    }

    /**
     * 更新播放器类型
     */
    public final void updatePlayerType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15064944)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15064944);
            return;
        }

        if (player == null) {
            return;
        }

        // TYPE_XPLAYER is chosen only when the XPLAYER switch is on for this bid. An Integer
        // playerType must also equal the ordinal of TYPE_XPLAYER, so any other Integer gives
        // TYPE_ANDROID, while a null or non-Integer playerType leaves the choice to the switch
        // alone.
        PlayerType realPlayerType = PlayerType.TYPE_ANDROID;

        Object type = playerType;
        if (type instanceof Integer) {
            int userSetPlayerType = (int) type;
            logMessage("setPlayerView mPlayerType: " + userSetPlayerType);

            if (userSetPlayerType == PlayerType.TYPE_XPLAYER.ordinal() && PlayerSwitch.isEnabled(bid, LiveKeys.XPLAYER)) {
                realPlayerType = PlayerType.TYPE_XPLAYER;
            }

        } else if (PlayerSwitch.isEnabled(bid, LiveKeys.XPLAYER)) {
            realPlayerType = PlayerType.TYPE_XPLAYER;
        }

        logMessage("setPlayerView get realPlayerType: " + realPlayerType + ", mBid: " + bid);

        player.setPlayerType(realPlayerType);
    }

    /**
     * Resets the flags before stopping, so they are cleared even without a player; returns 0 when
     * a player was stopped and 1 when none exists.
     */
    public final int stopPlayInternal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1791834)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1791834);
        }

        logMessage("stopPlayInternal");
        
        resetState();

        if (player != null) {
            player.stop();

            if (progressMonitor != null) {
                progressMonitor.stop();
            }
            return 0;
        }

        return 1;
    }

    @Override
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7898630)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7898630);
        }
        return player != null && player.isPlaying();
    }

    /**
     * Returns 0 without a player, 1 for TYPE_XPLAYER and 3 for any other engine type.
     */
    @Override
    public int getPlayerType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7141935)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7141935);
        }
        if (player == null) {
            return 0;
        }
        return player.getPlayerType() == PlayerType.TYPE_XPLAYER ? 1 : 3;
    }

    /**
     * Setting autoPlay here means a reconnect after resuming a prepared stream starts playback
     * instead of only preparing; without a player nothing changes, autoPlay included.
     */
    @Override
    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4982794)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4982794);
            return;
        }

        logMessage("resume");

        if (player != null) {
            autoPlay = true;
            player.start();

            if (progressMonitor != null) {
                progressMonitor.start();
            }
        }
    }

    /**
     * Before setPlayerView, a new empty map is returned.
     */
    @Override
    public Map<String, Object> getDebugInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16295338)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16295338);
        }

        if (player == null) {
            return new HashMap<>();
        }
        return player.getDebugInfo();
    }

    @Override
    public void setAudioPlayoutVolume(float volume) {
        if (PatchProxy.isSupport(new Object[]{volume}, this, changeQuickRedirect, 5747532)) {
            PatchProxy.accessDispatch(new Object[]{volume}, this, changeQuickRedirect, 5747532);
            return;
        }
        this.volume = volume;
        logMessage("setAudioPlayoutVolume: " + volume + ", targetVolume: " + this.volume);

        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
    }

    /**
     * Loads url and plays it at once. An empty or null url returns 1 and changes nothing;
     * otherwise playUrl and autoPlay are updated even without a player, and 1 is returned in that
     * case. Player type and display options are set before setDataSource so they apply to this
     * load. isFirstStart is reset only for a URL different from the last one, unless stop or
     * release ran in between.
     */
    @Override
    public int startVodPlay(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 3226610)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 3226610);
        }

        logMessage("startVodPlay playUrl: " + url + ", lastUrl: " + playUrl);

        if (TextUtils.isEmpty(url)) {
            return 1;
        }

        if (!url.equals(playUrl)) {
            isFirstStart = true;
        }
        autoPlay = true;
        playUrl = url;

        updatePlayerType();

        if (player != null && playerOptions != null) {
            player.setDisplayOpaque(playerOptions.displayOpaque);
        }

        if (player != null) {
            if (playerOptions != null) {
                player.setEnableKeepLastFrame(playerOptions.keepLastFrame);
            }

            player.setDataSource(buildVideoParam());
            player.setBusiness(bid);
            player.start();

            if (progressMonitor != null) {
                progressMonitor.start();
            }

            return 0;
        }

        return 1;
    }

    @Override
    public int getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 978667)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 978667);
        }
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Returns an empty map before setPlayerView. The resolution entry joins width and height with
     * x, for example "1920x1080", and any decoder code other than 1 or 2 is reported as none.
     */
    @Override
    public Map<String, Object> getCommonInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2200953)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2200953);
        }

        HashMap<String, Object> map = new HashMap<>();

        if (player == null) {
            return map;
        }

        long bitrate = player.getLongProperty(20100, -1L);
        float fps = player.getFloatProperty(510100, -1.0f);
        long decoderType = player.getLongProperty(20003, 0L);
        String decoderName = "none";

        // avcodec = 1; mediacodec = 2;
        if (decoderType == 1L) {
            decoderName = "avcodec";
        } else if (decoderType == 2L) {
            decoderName = "mediacodec";
        }

        map.put("COMMON_INFO_BITRATE", bitrate);
        map.put("COMMON_INFO_FPS", fps);
        map.put("COMMON_INFO_DECODER_TYPE", decoderName);

        int width = getVideoWidth();
        int height = getVideoHeight();
        map.put("COMMON_INFO_RESOLUTION", width + "x" + height);
        return map;
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (PatchProxy.isSupport(new Object[]{renderMode}, this, changeQuickRedirect, 149007)) {
            PatchProxy.accessDispatch(new Object[]{renderMode}, this, changeQuickRedirect, 149007);
            return;
        }

        logMessage("setRenderMode: " + renderMode);
        if (player != null) {
            player.setDisplayMode(renderMode);
        }
    }

    /**
     * Logs, then delegates to seekTo, which logs again, so each seek produces two log lines.
     */
    @Override
    public void seek(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, 1757193)) {
            PatchProxy.accessDispatch(new Object[]{pos}, this, changeQuickRedirect, 1757193);
            return;
        }
        logMessage("seek: " + pos);
        seekTo(pos);
    }

    /**
     * The progress monitor gets the same listener, so progress reports and play events go to one
     * receiver; a null listener is passed to the monitor as well.
     */
    @Override
    public void setVodListener(NamedConstant listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10115006)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10115006);
            return;
        }
        logMessage("setVodListener: " + listener);
        vodListener = listener;

        if (progressMonitor != null) {
            progressMonitor.setListener(vodListener);
        }
    }

    /**
     * Builds a new VideoView, wires the four callbacks, and adds it to view with both dimensions
     * at -1, which is MATCH_PARENT. A null view returns before anything is created. Each call
     * makes a fresh VideoView and replaces the player field. Buffer settings are applied last
     * because applyBufferConfig needs the player.
     */
    @Override
    public void setPlayerView(MTVodPlayerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6928663)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6928663);
            return;
        }

        logMessage("setPlayerView: " + view);

        if (view == null) {
            return;
        }

        player = new VideoView(context);
        player.setPlayStateCallback(playStateCallback);
        player.setSeekCompleteCallback(seekCompleteCallback);
        player.setNetStatusListener(netStatusListener);
        player.setOverlayListener(videoSizeCallback);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        view.addView(player, params);

        player.requestLayout();
        view.requestLayout();

        applyBufferConfig();
    }

    /**
     * Converts seconds to milliseconds, for example 5 becomes 5000; without a player the value is
     * dropped, so it only takes effect after setPlayerView.
     */
    @Override
    public void setStartTime(int seconds) {
        if (PatchProxy.isSupport(new Object[]{seconds}, this, changeQuickRedirect, 6241956)) {
            PatchProxy.accessDispatch(new Object[]{seconds}, this, changeQuickRedirect, 6241956);
            return;
        }
        logMessage("setStartTime: " + seconds);
        if (player != null) {
            player.setStartSeekPosition(seconds * 1000);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16598673)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16598673);
        }
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void setRate(float speed) {
        if (PatchProxy.isSupport(new Object[]{speed}, this, changeQuickRedirect, 5501910)) {
            PatchProxy.accessDispatch(new Object[]{speed}, this, changeQuickRedirect, 5501910);
            return;
        }
        logMessage("setRate: " + speed);
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    /**
     * Replaces the config and applies its buffer settings at once if a player exists.
     * PlayerOptions and playerType are rebuilt only when the params map is non-null; a null config
     * or map keeps the previous ones. updatePlayerType reads them on the next startVodPlay or
     * prepare, and buildVideoParam reads them only when it builds a new VideoPlayerParam.
     */
    @Override
    public void setConfig(VodConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 14313910)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 14313910);
            return;
        }

        logMessage("setConfig: " + (config == null ? "null" : config));
        this.config = config;

        applyBufferConfig();

        if (this.config != null && this.config.getParams() != null) {
            logMessage("initCacheControlParam, " + this.config.getParams().toString());
            applyCacheConfig();
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2581052)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2581052);
            return;
        }
        logMessage("pause");
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Follows the same steps as startVodPlay but clears autoPlay, calls prepare instead of start
     * and does not start the progress monitor, so resume is needed to begin playback and progress
     * reporting.
     */
    @Override
    public int prepare(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 9684054)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 9684054);
        }

        logMessage("prepare playUrl: " + url + ", lastUrl: " + playUrl);

        if (TextUtils.isEmpty(url)) {
            return 1;
        }

        if (!url.equals(playUrl)) {
            isFirstStart = true;
        }
        autoPlay = false;
        playUrl = url;

        updatePlayerType();

        if (player != null && playerOptions != null) {
            player.setDisplayOpaque(playerOptions.displayOpaque);
        }

        if (player != null) {
            player.setDataSource(buildVideoParam());
            player.setBusiness(bid);
            player.prepare();

            return 0;
        }

        return 1;
    }

    /**
     * Resets the flags first, then unsets the four callbacks wired in setPlayerView before
     * releasing the VideoView; the progress monitor is stopped whether or not a player exists, and
     * the player field stays set.
     */
    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4837733)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4837733);
            return;
        }

        logMessage("release");

        resetState();

        if (player != null) {
            player.setPlayStateCallback(null);
            player.setSeekCompleteCallback(null);
            player.setNetStatusListener(null);
            player.setOverlayListener(null);
            player.release();
        }

        if (progressMonitor != null) {
            progressMonitor.stop();
        }
    }

    /**
     * Its result comes from stopPlayInternal: 0 when a player was stopped, 1 otherwise.
     */
    @Override
    public int stopPlay(boolean isNeedClearSurface) {
        if (PatchProxy.isSupport(new Object[]{(byte) (isNeedClearSurface ? 1 : 0)}, this, changeQuickRedirect, 6748544)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{(byte) (isNeedClearSurface ? 1 : 0)}, this, changeQuickRedirect, 6748544);
        }
        logMessage("stopPlay");
        return stopPlayInternal();
    }

    @Override
    public void setLoop(boolean loop) {
        if (PatchProxy.isSupport(new Object[]{(byte) (loop ? 1 : 0)}, this, changeQuickRedirect, 9339878)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (loop ? 1 : 0)}, this, changeQuickRedirect, 9339878);
            return;
        }

        logMessage("setLoop: " + loop);
        if (player != null) {
            player.setLooping(loop);
        }
    }

    /**
     * Muting sets both channels to 0 without touching the stored volume, so unmuting restores the
     * last value from setAudioPlayoutVolume, or 1 after resetState.
     */
    @Override
    public void setMute(boolean mute) {
        if (PatchProxy.isSupport(new Object[]{(byte) (mute ? 1 : 0)}, this, changeQuickRedirect, 13981742)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (mute ? 1 : 0)}, this, changeQuickRedirect, 13981742);
            return;
        }

        logMessage("setMute: " + mute);
        if (player != null) {
            if (mute) {
                player.setVolume(0, 0);
            } else {
                player.setVolume(volume, volume);
            }
        }
    }

    /**
     * Registered with the player in setPlayerView and unset in release; this anonymous class
     * overrides no methods.
     */
    public VideoPlayerControl.NetStatusListener netStatusListener = new VideoPlayerControl.NetStatusListener() {
    };

}
