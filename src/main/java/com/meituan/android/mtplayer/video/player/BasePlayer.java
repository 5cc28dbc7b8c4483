/*
 * Holds the eight listener slots of VideoPlayerControl and turns player events into listener
 * calls, so a concrete player only has to call the dispatch methods. Setters just store a
 * listener, and each dispatch method reads its slot once, does nothing (or returns false) when it
 * is empty, and passes this as the source player. Every dispatch method, reset and the two numeric
 * getters first ask PatchProxy whether a redirect exists on changeQuickRedirect for their numeric
 * id, and if so return what accessDispatch yields instead of running their body. reset empties all
 * slots, the numeric getters return -1 and onExtraEvent does nothing; all of these can be
 * overridden.
 */
package com.meituan.android.mtplayer.video.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description 提供播放器实现统一逻辑，同时也可以继承并提供扩展
 */
public abstract class BasePlayer implements VideoPlayerControl {

    /**
     * Passed to every PatchProxy guard in this class; being static it is shared by all instances,
     * and MediaPlayerImpl's field of the same name hides it only inside MediaPlayerImpl's own
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each slot holds at most one listener: setting another replaces it, and null turns that event
     * off.
     */
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnBufferingUpdateListener bufferingListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnVideoSizeChangedListener videoSizeListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnStateChangeListener stateListener;

    /**
     * Final, because the matching dispatch method reads exactly this field, so a subclass cannot
     * store the listener anywhere else.
     */
    @Override
    public final void setBufferingListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public final void setCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public final void setErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public final void setInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public final void setPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public final void setSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public final void setVideoSizeListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public final void setStateListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Passes the percentage through unchanged; MediaPlayerImpl forwards the platform's value as
     * is.
     */
    public final void dispatchBufferingUpdate(int percent) {
        // When PatchProxy reports a redirect for this method's id, accessDispatch runs instead and
        // the body is skipped; the same guard opens the other guarded methods.
        if (PatchProxy.isSupport(new Object[]{new Integer(percent)}, this, changeQuickRedirect, 10257063)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(percent)}, this, changeQuickRedirect, 10257063);
            return;
        }
        // Read into a local so that a setBufferingListener(null) between the null check and the
        // call cannot cause a NullPointerException; each dispatch method uses the same pattern.
        OnBufferingUpdateListener listener = bufferingListener;
        if (listener != null) {
            listener.onBufferingUpdate(this, percent);
        }
    }

    public final void dispatchCompletion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2576455)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2576455);
            return;
        }

        OnCompletionListener listener = completionListener;
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    /**
     * True only when a listener is set and reports the error as handled; with no listener the
     * result is false.
     */
    public final boolean dispatchError(int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 34455)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 34455)).booleanValue();
        }

        OnErrorListener listener = errorListener;
        return listener != null && listener.onError(this, what, extra);

    }

    /**
     * Same contract as dispatchError: false when no info listener is set or it declines the event.
     */
    public final boolean dispatchInfo(int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 11128407)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 11128407)).booleanValue();
        }
        OnInfoListener listener = infoListener;
        return listener != null && listener.onInfo(this, what, extra);

    }

    /**
     * In MediaPlayerImpl this runs after the saved-position seek has been requested.
     */
    public final void dispatchPrepared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13490311)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13490311);
            return;
        }

        OnPreparedListener listener = preparedListener;
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    public final void dispatchSeekComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3777478)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3777478);
            return;
        }
        OnSeekCompleteListener listener = seekCompleteListener;
        if (listener != null) {
            listener.onSeekComplete(this);
        }
    }

    /**
     * sarNum and sarDen give the sample aspect ratio; the MediaPlayer path passes 1 and 1.
     */
    public final void dispatchVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(sarNum), new Integer(sarDen)}, this, changeQuickRedirect, 11850972)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(sarNum), new Integer(sarDen)}, this, changeQuickRedirect, 11850972);
            return;
        }
        OnVideoSizeChangedListener listener = videoSizeListener;
        if (listener != null) {
            listener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /**
     * Empties all eight slots so later dispatch calls reach nobody; it does not touch any
     * underlying player, and MediaPlayerImpl calls it from release after freeing the platform
     * player.
     */
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9563568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9563568);
            return;
        }
        this.preparedListener = null;
        this.bufferingListener = null;
        this.completionListener = null;
        this.seekCompleteListener = null;
        this.videoSizeListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.stateListener = null;
    }

    /**
     * The base implementation returns -1 for any code.
     */
    @Override
    public long getLongValue(int code, long defValue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), new Long(defValue)}, this, changeQuickRedirect, 8720525)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(code), new Long(defValue)}, this, changeQuickRedirect, 8720525)).longValue();
        }
        return -1;
    }

    @Override
    public float getFloatValue(int code, float defValue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), new Float(defValue)}, this, changeQuickRedirect, 15615164)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Integer(code), new Float(defValue)}, this, changeQuickRedirect, 15615164)).floatValue();
        }
        return -1;
    }

    @Override
    public void onExtraEvent(int code, String event, long extra) {
    }

}
