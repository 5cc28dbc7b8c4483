/*
 * Wraps a VodPlayer from VodPlayerFactory in a view that implements VideoPlayer, so callers set
 * options and then call prepare or start, pause, seekTo, stop and release. Most option setters
 * only store a field; updatePlayer copies those fields into the player at the start of each
 * prepare and start, while setMute and setDisplayMode also apply at once. One VodPlayListener
 * turns player events into playState changes, progress callbacks and VideoPlayEventListener calls.
 * Every state change goes through notifyPlayStateChanged, which records playState and then tells
 * the control panel and the play-state listener. Most methods first let Robust's PatchProxy
 * replace their body.
 */
package com.sankuai.waimai.ugc.components.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.player.vodlibrary.BaseVodPlayer;
import com.sankuai.meituan.player.vodlibrary.VodPlayConfig;
import com.sankuai.meituan.player.vodlibrary.VodPlayListener;
import com.sankuai.meituan.player.vodlibrary.VodPlayer;
import com.sankuai.meituan.player.vodlibrary.VodPlayerFactory;
import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;
import com.sankuai.waimai.foundation.utils.ContextUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;

public class WMVideoPlayerView extends MTVodPlayerView implements VideoPlayer {
    /**
     * Static hook handed to every PatchProxy call in this class; when PatchProxy.isSupport accepts
     * a call, the dispatched result is used and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public String videoUrl;
    public String scene;
    public String biz;
    /**
     * Last state passed to notifyPlayStateChanged. In this class 0 is set at construction and by
     * stop, 1 after a successful startPlay or prepare, 2, 3 and 5 by player events, 4 by pause,
     * and -1 by any error. start, resume and pause treat 0 and -1 alike, as states with no session
     * to resume.
     */
    public int playState;
    /**
     * View of the current control panel, added as a child by setControlPanel and removed when
     * another panel replaces it.
     */
    public View coverView;

    public boolean autoPlay;
    public boolean mute;
    public boolean loop;
    public boolean requestAudioFocus;

    public boolean debugViewEnable;

    public int progressInterval;
    public int startTime;
    public int displayMode;
    public float rate;

    /**
     * Null until initPlayer succeeds and again after release; every method that touches the player
     * checks for null first, so calls made without a player do nothing or return 0 or false.
     */
    public VodPlayer player;
    /**
     * Created lazily by updateConfig and then reused, so each later start or prepare hands the
     * player the same instance with a refreshed interval.
     */
    public VodPlayConfig config;
    public VideoPlayerListener controlPanel;
    public VideoPlayStateListener playStateListener;

    public VideoPlayEventListener playEventListener;

    /**
     * Makes onFirstPlay fire only once per run; stop and release clear it so the next run reports
     * its first play again.
     */
    public boolean started;

    /**
     * Sets the defaults (muted, no autoplay, no loop, 1000 progress interval, rate 1.0, state 0)
     * and then creates the player. When a patch takes over, both the defaults and init are
     * skipped.
     */
    public WMVideoPlayerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14257921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14257921);
            return;
        }
        this.autoPlay = false;
        this.requestAudioFocus = false;
        this.loop = false;
        this.mute = true;
        this.debugViewEnable = false;
        this.progressInterval = 1000;
        this.startTime = 0;
        this.displayMode = 0;
        this.rate = 1.0f;
        this.tag = WMVideoPlayerView.class.getSimpleName();
        this.playState = 0;
        this.started = false;
        // Runs after the defaults, so the setMute(true) inside initPlayer agrees with the mute
        // field already set to true.
        init(context);
    }

    /**
     * Same defaults and player creation as the single-argument constructor, for views inflated
     * from layout attributes.
     */
    public WMVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6407588)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6407588);
            return;
        }
        this.autoPlay = false;
        this.requestAudioFocus = false;
        this.loop = false;
        this.mute = true;
        this.debugViewEnable = false;
        this.progressInterval = 1000;
        this.startTime = 0;
        this.displayMode = 0;
        this.rate = 1.0f;
        this.tag = WMVideoPlayerView.class.getSimpleName();
        this.playState = 0;
        this.started = false;
        init(context);
    }


    /**
     * Returns the stored flag rather than asking the player; setMute keeps the two in step.
     */
    @Override
    public boolean isMute() {
        return this.mute;
    }

    /**
     * False when no player exists, such as after release.
     */
    @Override
    public boolean isPlaying() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6711091)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6711091)).booleanValue();
        }
        Logger.log(this.tag, "isPlaying");
        return this.player != null && this.player.isPlaying();
    }

    /**
     * The view itself is the surface the player draws into, since initPlayer passes this to
     * setPlayerView.
     */
    public View getView() {
        return this;
    }

    /**
     * Returns 0 without a player; otherwise the value comes straight from the player, unchanged.
     */
    public int getDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7934005)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7934005)).intValue();
        }
        Logger.log(this.tag, "getDuration");
        if (this.player == null) {
            return 0;
        }
        return this.player.getDuration();
    }

    /**
     * Same rule as getDuration: 0 without a player, otherwise the player's value.
     */
    public int getProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 434377)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 434377)).intValue();
        }
        Logger.log(this.tag, "getProgress");
        if (this.player == null) {
            return 0;
        }
        return this.player.getProgress();
    }

    /**
     * Only logs and hands off to initPlayer; the constructors call it once.
     */
    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5649598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5649598);
            return;
        }
        Logger.log(this.tag, "init");
        initPlayer(context);
    }

    /**
     * Builds the player at most once and only for a context that ContextUtils accepts, wires this
     * view as its surface, registers the event listener and mutes it.
     */
    public final void initPlayer(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6122083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6122083);
        } else if (this.player == null && !ContextUtils.isInvalid(context)) {
            Logger.log(this.tag, "initPlayer");
            // Clears any child views before the player takes over this view as its surface.
            removeAllViews();
            this.player = VodPlayerFactory.create(context, "waimai");
            this.player.setPlayerView(this);
            this.player.setPlayListener(new VodPlayListener() {
                // Negative event codes are playback errors.
                @Override
                public void onPlayEvent(BaseVodPlayer vodPlayer, int eventCode, Bundle bundle) {
                    // Progress events are forwarded only with a bundle and only in state 3.
                    // Example: a bundle holding 1500, 10000 and 4000 in state 3 reaches both
                    // listeners as onProgressChanged(1500, 10000, 4000); the same bundle in state
                    // 4 is dropped.
                    if (eventCode == 2005) {
                        if (bundle == null || WMVideoPlayerView.this.playState != 3) {
                            return;
                        }
                        Logger.log(WMVideoPlayerView.this.tag, "VOD_PLAY_EVT_PLAY_PROGRESS " + WMVideoPlayerView.this.playState);
                        // Bundle.getInt yields 0 for a missing key, so an event without these keys
                        // reports zeros instead of failing.
                        int currentPos = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int totalDuration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        int playableDuration = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                        if (WMVideoPlayerView.this.controlPanel != null) {
                            WMVideoPlayerView.this.controlPanel.onProgressChanged(currentPos, totalDuration, playableDuration);
                        }
                        if (WMVideoPlayerView.this.playStateListener != null) {
                            WMVideoPlayerView.this.playStateListener.onProgressChanged(currentPos, totalDuration, playableDuration);
                        }
                    } else if (eventCode < 0) {
                        Logger.log(WMVideoPlayerView.this.tag, "onPlayEvent " + eventCode + " " + bundle.toString());
                        // The raw event code travels inside VideoPlayerState, so listeners can
                        // tell one playback error from another while the state itself becomes -1.
                        WMVideoPlayerView.this.notifyPlayStateChanged(-1, new VideoPlayerState(eventCode, "error when playing"));
                    } else {
                        // Each remaining code picks one branch below; a non-negative code that
                        // matches none of them is only logged.
                        Logger.log(WMVideoPlayerView.this.tag, "onPlayEvent " + eventCode + " " + bundle.toString());
                        if (eventCode != 2004) {
                            if (eventCode == 2103) {
                                // Code 2103 changes no state; it only calls onReconnect on the
                                // event listener, if one is set.
                                if (WMVideoPlayerView.this.playEventListener != null) {
                                    WMVideoPlayerView.this.playEventListener.onReconnect();
                                }
                            } else if (eventCode == 2006) {
                                // Code 2006 moves to state 5 and does nothing else.
                                WMVideoPlayerView.this.changePlayState(5);
                            } else if (eventCode == 2007) {
                                // Code 2007 changes no state; it only calls onLoadingStart.
                                if (WMVideoPlayerView.this.playEventListener != null) {
                                    WMVideoPlayerView.this.playEventListener.onLoadingStart();
                                }
                            } else if (eventCode != 2013) {
                                if (eventCode == 2014) {
                                    // -1 is passed on when the bundle has no EVT_PARAM1 value.
                                    long time = bundle.getLong("EVT_PARAM1", -1L);
                                    if (WMVideoPlayerView.this.playEventListener != null) {
                                        WMVideoPlayerView.this.playEventListener.onLoadingEnd(time);
                                    }
                                }
                            } else {
                                // Code 2013 moves to state 2. With autoPlay on, start then runs,
                                // and since the state is 2 rather than 0 or -1 it calls
                                // player.resume, not startPlay.
                                WMVideoPlayerView.this.changePlayState(2);
                                if (WMVideoPlayerView.this.autoPlay) {
                                    WMVideoPlayerView.this.start();
                                }
                            }
                        } else {
                            // Code 2004 moves to state 3, which also lets progress events through.
                            // Example: after pause (state 4), start or resume keeps state 4 until
                            // the next 2004 arrives. onFirstPlay fires only on the first 2004
                            // since started was last cleared.
                            WMVideoPlayerView.this.changePlayState(3);
                            if (WMVideoPlayerView.this.playEventListener != null && !WMVideoPlayerView.this.started) {
                                WMVideoPlayerView.this.started = true;
                                WMVideoPlayerView.this.playEventListener.onFirstPlay();
                            }
                        }
                    }
                }
            });
            // Applies mute to the new player and also sets the mute field back to true.
            setMute(true);
        }
    }

    /**
     * Copies every stored option into the player; start and prepare call it first, so changes to
     * loop, rate, start time, debug view or progress interval made during playback only take
     * effect on the next start or prepare. Display mode and mute go through their setters, which
     * set the field again and then apply it.
     */
    public final void updatePlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13394783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13394783);
        } else if (this.player != null) {
            Logger.log(this.tag, "updatePlayer");
            this.player.setStartTime(this.startTime);
            this.player.showDebugView(this.debugViewEnable);
            this.player.setLoop(this.loop);
            this.player.setRate(this.rate);
            this.player.setConfig(updateConfig());
            setDisplayMode(this.displayMode);
            setMute(this.mute);
        }
    }

    /**
     * Returns the same VodPlayConfig each time, with its interval refreshed from progressInterval.
     */
    public final VodPlayConfig updateConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4796320)) {
            return (VodPlayConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4796320);
        }
        Logger.log(this.tag, "updateConfig");
        if (this.config == null) {
            this.config = new VodPlayConfig();
        }
        this.config.setProgressInterval(this.progressInterval);
        return this.config;
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setBiz(String biz) {
        Object[] objArr = {biz};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12107163)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12107163);
            return;
        }
        Logger.log(this.tag, "setBiz " + biz);
        this.biz = biz;
    }

    /**
     * Read only when code 2013 arrives, so changing it after that event has no effect on the
     * current load.
     */
    public void setAutoPlay(boolean auto) {
        Object[] objArr = {Byte.valueOf(auto ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13444613)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13444613);
            return;
        }
        Logger.log(this.tag, "setAutoPlay " + auto);
        this.autoPlay = auto;
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setScene(String scene) {
        Object[] objArr = {scene};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1230215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1230215);
            return;
        }
        Logger.log(this.tag, "setScene " + scene);
        this.scene = scene;
    }

    /**
     * Read by start and prepare only. A new URL set while the state is neither 0 nor -1 is not
     * loaded by start, which resumes instead; stop first so start calls startPlay with the new
     * URL.
     */
    public void setVideoUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3733435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3733435);
            return;
        }
        Logger.log(this.tag, "setVideoUrl " + url);
        this.videoUrl = url;
    }

    /**
     * Swaps the control panel's view into this view. Nothing happens when the same panel is passed
     * again or when no player exists. The old panel view is removed first; passing null, or a
     * panel whose getView returns null, leaves no panel view attached.
     */
    public void setControlPanel(@Nullable VideoPlayerListener panel) {
        Object[] objArr = {panel};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7298878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7298878);
            return;
        }
        Logger.log(this.tag, "setCoverView");
        if (this.controlPanel != panel && this.player != null) {
            View view = this.coverView;
            if (view != null) {
                removeView(view);
                this.controlPanel = null;
            }
            if (panel != null) {
                View view2 = panel.getView();
                if (view2 == null) {
                    return;
                }
                // An Android view can have only one parent, so addView would throw if the panel
                // view were still attached somewhere else.
                ViewGroup parent = (ViewGroup) view2.getParent();
                if (parent != null) {
                    parent.removeView(view2);
                }
                addView(view2);
                this.coverView = view2;
                this.controlPanel = panel;
                // Gives the panel a reference back to this player so it can drive playback.
                panel.setPlayer(this);
            }
        }
    }

    /**
     * Receives the same state and progress callbacks as the control panel, always after the panel.
     */
    public void setPlayStateListener(VideoPlayStateListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11451852)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11451852);
            return;
        }
        Logger.log(this.tag, "setPlayStateListener");
        this.playStateListener = listener;
    }

    /**
     * Receives reconnect, loading start and end, and first-play callbacks from the event listener.
     */
    @Override
    public void setPlayEventListener(VideoPlayEventListener playEventListener) {
        Object[] objArr = {playEventListener};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10724987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10724987);
            return;
        }
        Logger.log(this.tag, "setPlayEventListener");
        this.playEventListener = playEventListener;
    }

    public void setPlayerType(String type) {
    }

    /**
     * Stored only; the player gets it at the next updatePlayer.
     */
    @Override
    public void setLoop(boolean loop) {
        Object[] objArr = {Byte.valueOf(loop ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2158402)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2158402);
            return;
        }
        Logger.log(this.tag, "setLoop " + loop);
        this.loop = loop;
    }

    /**
     * Applied at once when a player exists and also stored, so updatePlayer applies it again on
     * every start and prepare.
     */
    @Override
    public void setMute(boolean mute) {
        Object[] objArr = {Byte.valueOf(mute ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5601968)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5601968);
            return;
        }
        Logger.log(this.tag, "setMute " + mute);
        this.mute = mute;
        if (this.player != null) {
            this.player.setMute(mute);
        }
    }

    public void setVolume(float volume) {
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setRequestAudioFocus(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14384321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14384321);
            return;
        }
        Logger.log(this.tag, "setRequestAudioFocus " + enable);
        this.requestAudioFocus = enable;
    }

    /**
     * Applied at once when a player exists, and again by every updatePlayer.
     */
    public void setDisplayMode(int mode) {
        Object[] objArr = {Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9285605)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9285605);
            return;
        }
        Logger.log(this.tag, "setDisplayMode " + mode);
        this.displayMode = mode;
        if (this.player != null) {
            this.player.setDisplayMode(this.displayMode);
        }
    }

    /**
     * Negative values become 0, e.g. -500 is stored as 0; the player gets it at the next start or
     * prepare.
     */
    public void setStartTime(int startTime) {
        Object[] objArr = {Integer.valueOf(startTime)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6243538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6243538);
            return;
        }
        Logger.log(this.tag, "setStartTime " + startTime);
        this.startTime = Math.max(0, startTime);
    }

    /**
     * Negative values become 0; the value reaches the player through the VodPlayConfig built by
     * updateConfig.
     */
    public void setProgressInterval(int interval) {
        Object[] objArr = {Integer.valueOf(interval)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16758987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16758987);
            return;
        }
        Logger.log(this.tag, "setProgressInterval " + interval);
        this.progressInterval = Math.max(0, interval);
    }

    /**
     * Clamped to the range 0 to 6, e.g. 8.0 becomes 6.0 and -1.0 becomes 0.0; applied at the next
     * updatePlayer.
     */
    public void setRate(float rate) {
        Object[] objArr = {Float.valueOf(rate)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4059906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4059906);
            return;
        }
        Logger.log(this.tag, "setRate " + rate);
        this.rate = Math.max(0.0f, Math.min(rate, 6.0f));
    }

    /**
     * Stored only; the player shows or hides the debug view at the next updatePlayer.
     */
    public void setDebugViewEnable(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6957829)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6957829);
            return;
        }
        Logger.log(this.tag, "setDebugViewEnable " + enable);
        this.debugViewEnable = enable;
    }

    /**
     * Pushes settings, then either begins a new run or resumes. From state 0 or -1, startPlay
     * returning 0 moves to state 1, and any other result becomes state -1 carrying that result
     * code. From any other state the player is only resumed and the state stays as it is until a
     * player event changes it.
     */
    @Override
    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3267869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3267869);
        } else {
            Logger.log(this.tag, "start");
            updatePlayer();
            if (this.player != null) {
                int i = this.playState;
                if (i == 0 || i == -1) {
                    int result = this.player.startPlay(this.videoUrl);
                    if (result == 0) {
                        changePlayState(1);
                    } else {
                        notifyPlayStateChanged(-1, new VideoPlayerState(result, "error when start"));
                    }
                } else {
                    this.player.resume();
                }
            }
        }
    }

    /**
     * Loads the URL without playing. Success moves state 0 to 1 but leaves any other state,
     * including -1, as it is; failure moves to -1 with the result code.
     */
    @Override
    public void prepare() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14616741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14616741);
            return;
        }
        Logger.log(this.tag, "prepare");
        updatePlayer();
        if (this.player != null) {
            int result = this.player.prepare(this.videoUrl);
            if (result == 0) {
                if (this.playState == 0) {
                    changePlayState(1);
                    return;
                }
                return;
            }
            notifyPlayStateChanged(-1, new VideoPlayerState(result, "error when prepare"));
        }
    }

    /**
     * Ignored in states 0 and -1, where there is no run to resume. Unlike start, it neither pushes
     * settings nor changes the state itself.
     */
    public void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13940026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13940026);
            return;
        }
        Logger.log(this.tag, "resume");
        if (this.player != null) {
            int i = this.playState;
            if (i == 0 || i == -1) {
                return;
            }
            this.player.resume();
        }
    }

    /**
     * Ignored in states 0 and -1. Otherwise the state becomes 4 at once, without waiting for a
     * player event, which also stops progress forwarding.
     */
    @Override
    public void pause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 313211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 313211);
            return;
        }
        Logger.log(this.tag, "pause");
        if (this.player != null) {
            int i = this.playState;
            if (i == 0 || i == -1) {
                return;
            }
            this.player.pause();
            changePlayState(4);
        }
    }

    /**
     * Negative positions are ignored; positions past the end are passed to the player as they are.
     */
    public void seekTo(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1810166)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1810166);
            return;
        }
        Logger.log(this.tag, "seekTo " + position);
        if (this.player != null && position >= 0) {
            this.player.seek(position);
        }
    }

    /**
     * Clearing started and returning to state 0 makes the next start call startPlay again and
     * report onFirstPlay again.
     */
    public void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2512559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2512559);
            return;
        }
        Logger.log(this.tag, "stop");
        if (this.player != null) {
            this.player.stopPlay(true);
            this.started = false;
            changePlayState(0);
        }
    }

    /**
     * Stops first unless already in state 0, so listeners see state 0 before the player goes away.
     * Once the player is null, every later call does nothing, and removeAllViews also takes the
     * panel view off this view.
     */
    @Override
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1967595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1967595);
            return;
        }
        Logger.log(this.tag, "release");
        if (this.player != null) {
            if (this.playState != 0) {
                stop();
            }
            this.player.release();
            this.player = null;
            this.started = false;
            removeAllViews();
        }
    }

    /**
     * playState is updated before any listener runs, so a listener that reads it, or calls start
     * or pause, sees the new state. The control panel is told before the play-state listener.
     */
    public final void notifyPlayStateChanged(int state, @NonNull VideoPlayerState errorState) {
        Object[] objArr = {Integer.valueOf(state), errorState};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14711956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14711956);
            return;
        }
        Logger.log(this.tag, "notifyPlayStateChanged " + state);
        this.playState = state;
        VideoPlayerListener videoPlayerListener = this.controlPanel;
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayStateChanged(state, errorState);
        }
        VideoPlayStateListener videoCallback = this.playStateListener;
        if (videoCallback != null) {
            videoCallback.onPlayStateChanged(state, errorState);
        }
    }

    /**
     * Non-error transitions go through here with an empty VideoPlayerState, since the listeners
     * require a non-null one.
     */
    public final void changePlayState(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = WMVideoPlayerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15467911)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15467911);
        } else {
            notifyPlayStateChanged(state, new VideoPlayerState());
        }
    }

}
