/*
 * Wraps WMVideoPlayerView as a MachPro component so scripts can play video and receive its events.
 * createView builds the player and attaches two listeners that turn player state changes, progress
 * ticks and loading callbacks into script events. addEventListener records which event names the
 * script has subscribed to, and an event is sent only when its name field is set. updateAttribute
 * passes attributes such as the URL, mute and loop to the player, and the JSMethod methods expose
 * playback controls. Attribute updates and controls do nothing until createView has set
 * playerView, and again after onDestroy clears it.
 */
package com.sankuai.waimai.platform.machpro.video;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.util.Selectable;
import com.sankuai.waimai.ugc.components.video.VideoPlayEventListener;
import com.sankuai.waimai.ugc.components.video.VideoPlayStateListener;
import com.sankuai.waimai.ugc.components.video.VideoPlayerState;
import com.sankuai.waimai.ugc.components.video.WMVideoPlayerView;

public class MPVideoComponent extends MPComponent<WMVideoPlayerView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * biz and scene hold the last values sent to the player through updateAttribute, with an
     * empty-string default.
     */
    public String biz;
    /**
     * Each event field stays null until addEventListener stores its name, and a null or empty name
     * stops that event from being sent.
     */
    public String completedEvent;
    public String errorEvent;
    /**
     * Created in createView, then released and set to null in onDestroy; every other method checks
     * it for null before use.
     */
    public WMVideoPlayerView playerView;
    public String playingEvent;
    public String preparedEvent;
    public String preparingEvent;
    public String progressEvent;
    public String scene;
    /**
     * Last "videoUrl" attribute value; it is added to every event payload as videoUrlString and
     * gates videoStart and videoPrepare.
     */
    public String videoUrl;
    public String loadingEvent;
    public String loadFinishedEvent;
    public String idleEvent;
    public String firstFrameEvent;
    public String pausedEvent;

    public MPVideoComponent(MPContext context) {
        super(context);
        // The superclass constructor has already run, so a patch redirect here only adds to
        // construction and cannot replace it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13347336)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13347336);
        }
    }

    @Override
    public WMVideoPlayerView createView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 380150)) {
            return (WMVideoPlayerView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 380150);
        }
        Context context = mMachContext.getContext();
        // Kept in a field because attribute updates, JS controls and the listeners below all reach
        // the player through it.
        playerView = new WMVideoPlayerView(context);
        playerView.setAutoPlay(true);
        playerView.setPlayStateListener(new VideoPlayStateListener() {
            @Override
            public void onPlayStateChanged(int newState, @Nullable VideoPlayerState videoPlayerState) {
                // Codes 0 to 5 map to the idle, preparing, prepared, playing, paused and completed
                // events, and -1 maps to the error event; any other code is ignored.
                switch (newState) {
                    case 0:
                        dispatchSimpleEvent(idleEvent);
                        break;
                    case 1:
                        dispatchSimpleEvent(preparingEvent);
                        break;
                    case 2:
                        // Prepared builds its own payload rather than using dispatchPlayerEvent,
                        // so it is built only when the script subscribed; videoDuration is read
                        // from the player at the moment of the callback.
                        if (!TextUtils.isEmpty(preparedEvent)) {
                            MachMap arg = new MachMap();
                            arg.put("videoUrlString", videoUrl);
                            arg.put("videoDuration", playerView.getDuration());
                            MachArray args = new MachArray();
                            args.add(arg);
                            dispatchEvent(preparedEvent, args);
                        }
                        break;
                    case 3:
                        dispatchSimpleEvent(playingEvent);
                        break;
                    case 4:
                        dispatchSimpleEvent(pausedEvent);
                        break;
                    case 5:
                        dispatchSimpleEvent(completedEvent);
                        break;
                    case -1:
                        // videoPlayerState may be null, in which case the error payload carries
                        // only the URL.
                        dispatchErrorEvent(errorEvent, videoPlayerState);
                    default:
                        break;
                }
            }

            @Override
            public void onProgressChanged(int currentPosition, int duration, int playotstart) {
                // Logs on every progress tick, whether or not the script subscribed.
                Logger.debug("MPVideoComponent", "onProgressChanged " + currentPosition);
                if (!TextUtils.isEmpty(progressEvent)) {
                    MachMap arg = new MachMap();
                    arg.put("currentPlayTime", currentPosition);
                    arg.put("videoDuration", duration);
                    arg.put("videoUrlString", videoUrl);
                    MachArray args = new MachArray();
                    args.add(arg);
                    dispatchEvent(progressEvent, args);
                }
            }
        });
        // Loading and first-frame callbacks become simple events; the time passed to onLoadingEnd
        // is dropped.
        playerView.setPlayEventListener(new VideoPlayEventListener() {
            @Override
            public void onLoadingStart() {
                dispatchSimpleEvent(loadingEvent);
            }

            @Override
            public void onLoadingEnd(long time) {
                dispatchSimpleEvent(loadFinishedEvent);
            }

            @Override
            public void onFirstPlay() {
                dispatchSimpleEvent(firstFrameEvent);
            }
        });
        return playerView;
    }

    /**
     * The payload is only the URL. For example, with videoUrl "a.mp4", a playing event sends
     * [{videoUrlString: "a.mp4"}].
     */
    public final void dispatchSimpleEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 10070305)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 10070305);
            return;
        }
        dispatchPlayerEvent(event, null);
    }

    /**
     * errorMsg and errorCode are added only when state is non-null.
     */
    public final void dispatchErrorEvent(String event, VideoPlayerState state) {
        if (PatchProxy.isSupport(new Object[]{event, state}, this, changeQuickRedirect, 15050707)) {
            PatchProxy.accessDispatch(new Object[]{event, state}, this, changeQuickRedirect, 15050707);
            return;
        }
        MachMap arg = new MachMap();
        if (state != null) {
            arg.put("errorMsg", state.errorMsg);
            arg.put("errorCode", state.errorCode);
        }
        dispatchPlayerEvent(event, arg);
    }

    /**
     * Common path for the simple and error events. An empty event name returns after logging,
     * which is how events without a subscriber are skipped. The given map is changed in place:
     * videoUrlString is written into it, replacing any earlier value, and it is wrapped as the
     * single element of the argument array.
     */
    public final void dispatchPlayerEvent(String event, MachMap args) {
        if (PatchProxy.isSupport(new Object[]{event, args}, this, changeQuickRedirect, 219503)) {
            PatchProxy.accessDispatch(new Object[]{event, args}, this, changeQuickRedirect, 219503);
            return;
        }
        Logger.debug("MPVideoComponent", "dispatchPlayerEvent " + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        MachArray machArray = new MachArray();
        if (args == null) {
            args = new MachMap();
        }
        args.put("videoUrlString", videoUrl);
        machArray.add(args);
        dispatchEvent(event, machArray);
    }

    @Override
    public void onDestroy() {
        // A patch redirect replaces the whole teardown, including the super call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12171317)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12171317);
            return;
        }
        super.onDestroy();
        // Setting the field to null makes later attribute updates and JS calls no-ops rather than
        // reaching a released player.
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public void addEventListener(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 5021856)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 5021856);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            case "videoError":
                errorEvent = name;
                break;
            case "videoCompleted":
                completedEvent = name;
                break;
            case "videoPrepared":
                preparedEvent = name;
                break;
            case "videoProgress":
                progressEvent = name;
                break;
            case "videoPreparing":
                preparingEvent = name;
                break;
            case "videoPlaying":
                playingEvent = name;
                break;
            case "videoPaused":
                pausedEvent = name;
                break;
            case "videoLoading":
                loadingEvent = name;
                break;
            case "videoLoadFinished":
                loadFinishedEvent = name;
                break;
            case "videoIdle":
                idleEvent = name;
                break;
            case "videoFirstFrameRendered":
                firstFrameEvent = name;
                break;
            default:
                super.addEventListener(name);
                break;
        }
    }

    @Override
    public void updateAttribute(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 10217179)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 10217179);
            return;
        }
        // The null check comes before the switch, so every attribute that arrives before
        // createView is dropped, even keys that would otherwise go to the superclass.
        if (TextUtils.isEmpty(key) || playerView == null) {
            return;
        }
        switch (key) {
            case "videoUrl":
                // Stored before it is passed on, so event payloads and the videoStart and
                // videoPrepare guards see the new URL.
                videoUrl = Selectable.getString(value, "");
                playerView.setVideoUrl(videoUrl);
                break;
            case "mute":
                playerView.setMute(Selectable.getBoolean(value));
                break;
            case "biz":
                biz = Selectable.getString(value, "");
                playerView.setBiz(biz);
                break;
            case "scene":
                scene = Selectable.getString(value, "");
                playerView.setScene(scene);
                break;
            case "callBackTimeInterval":
                // The value is passed to setProgressInterval on the player.
                playerView.setProgressInterval(Selectable.getInt(value));
                break;
            case "startTime":
                playerView.setStartTime(Selectable.getInt(value));
                break;
            case "repeat":
                playerView.setLoop(Selectable.getBoolean(value));
                break;
            case "displayMode":
                // only display modes 0 and 1 are accepted
                int displayMode = Selectable.getInt(value);
                // Any other value, such as 2, leaves the current mode unchanged.
                if (displayMode == 0 || displayMode == 1) {
                    playerView.setDisplayMode(displayMode);
                }
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    /**
     * Does nothing until a non-empty videoUrl attribute has been applied.
     */
    @JSMethod(methodName = "videoStart")
    @Keep
    public void videoStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14934042)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14934042);
            return;
        }
        if (playerView != null && !TextUtils.isEmpty(videoUrl)) {
            playerView.start();
        }
    }

    /**
     * Uses the same URL guard as videoStart.
     */
    @JSMethod(methodName = "videoPrepare")
    @Deprecated
    @Keep
    public void videoPrepare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11507354)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11507354);
            return;
        }

        if (playerView != null && !TextUtils.isEmpty(videoUrl)) {
            playerView.prepare();
        }
    }

    /**
     * Unlike start and prepare, pause, stop, resume and release only need playerView to be
     * present, not a URL.
     */
    @JSMethod(methodName = "videoPause")
    @Keep
    public void videoPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5388069)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5388069);
            return;
        }
        if (playerView != null) {
            playerView.pause();
        }
    }

    @JSMethod(methodName = "videoStop")
    @Keep
    public void videoStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3219068)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3219068);
            return;
        }
        if (playerView != null) {
            playerView.stop();
        }
    }

    @JSMethod(methodName = "videoResume")
    @Keep
    public void videoResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2716843)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2716843);
            return;
        }
        if (playerView != null) {
            playerView.resume();
        }
    }

    /**
     * Calls stop on the player, the same call videoStop makes.
     */
    @JSMethod(methodName = "videoReset")
    @Deprecated
    @Keep
    public void videoReset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11985608)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11985608);
            return;
        }
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Unlike onDestroy, this keeps the playerView reference, so later control calls still reach
     * the same view.
     */
    @JSMethod(methodName = "videoRelease")
    @Keep
    public void videoRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7089674)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7089674);
            return;
        }
        if (playerView != null) {
            playerView.release();
        }
    }

    /**
     * Negative times are ignored; any other value is passed unchanged to the player's seekTo.
     */
    @JSMethod(methodName = "seekTo")
    @Keep
    public void seekTo(int time) {
        if (PatchProxy.isSupport(new Object[]{new Integer(time)}, this, changeQuickRedirect, 15817747)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(time)}, this, changeQuickRedirect, 15817747);
            return;
        }
        if (playerView != null && time >= 0) {
            playerView.seekTo(time);
        }
    }

    /**
     * The double from script is narrowed to float, and no range check is done here.
     */
    @JSMethod(methodName = "setVolume")
    @Keep
    public void setVolume(double volume) {
        if (PatchProxy.isSupport(new Object[]{new Double(volume)}, this, changeQuickRedirect, 14357919)) {
            PatchProxy.accessDispatch(new Object[]{new Double(volume)}, this, changeQuickRedirect, 14357919);
            return;
        }
        if (playerView != null) {
            playerView.setVolume((float) volume);
        }
    }
}
