/*
 * Drives a video player view for a Mach template tag, following the component's bind and view
 * callbacks. onBind registers for activity lifecycle events and parses the tag's properties into a
 * fresh VideoInfo; createHostView drops any previous view before making a new VideoComponentView;
 * onViewCreated hands VideoInfo to the helper and view, sets this component as the view's JS event
 * callback, then starts or stops playback according to autoPlay. Activity resume and pause map to
 * resuming and pausing the view, while activity destruction and onUnbind release it. onViewCreated
 * reads videoInfo directly, so it relies on onBind having run first.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.StringUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.component.base.BaseComponent;

import java.util.List;
import java.util.Map;

public class VideoComponent extends BaseComponent<VideoComponentView> implements VideoJsCallback {
    private static final String TAG = "VideoComponent";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and never set to null, so the same helper is reused across
     * every release and view recreation.
     */
    public VideoHelper videoHelper;
    public VideoInfo videoInfo;
    /**
     * Current host view; null before onViewCreated and after release, which turns the start, stop,
     * pause and resume calls into no-ops.
     */
    public VideoComponentView videoView;

    public VideoComponent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9538932)) {
            PatchProxy.accessDispatch(params, this, redirect, 9538932);
            return;
        }
        Logger.debug(TAG, "VideoComponent() " + hashCode());
        this.videoHelper = new VideoHelper();
    }

    @Override
    @NonNull
    public VideoComponentView createHostView(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7375908)) {
            return (VideoComponentView) PatchProxy.accessDispatch(params, this, redirect, 7375908);
        }
        Logger.debug(TAG, "getHostView() " + hashCode());
        // Releasing first stops and drops any view and helper state from an earlier creation, so
        // an old player is not left running beside the new view.
        release();
        return new VideoComponentView(context);
    }

    @Override
    public void onBind() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11612779)) {
            PatchProxy.accessDispatch(params, this, redirect, 11612779);
            return;
        }
        Logger.debug(TAG, "onBind() " + hashCode());
        // Registering here means activity callbacks only arrive while the component is bound;
        // onUnbind undoes it.
        registerLifecycle();
        Map<String, Object> properties = getProperties();
        // A new VideoInfo per bind keeps values from an earlier bind from carrying over to this
        // one.
        VideoInfo videoInfo = new VideoInfo();
        this.videoInfo = videoInfo;
        videoInfo.parse(properties, this);
    }

    @Override
    public void onUnbind() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3760407)) {
            PatchProxy.accessDispatch(params, this, redirect, 3760407);
            return;
        }
        Logger.debug(TAG, "onUnbind() " + hashCode());
        super.onUnbind();
        // The player is released before lifecycle unregistration, after the base class has done
        // its own unbind work.
        release();
        unregisterLifecycle();
    }

    @Override
    public void onViewCreated(VideoComponentView videoComponentView) {
        Object[] params = {videoComponentView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11315336)) {
            PatchProxy.accessDispatch(params, this, redirect, 11315336);
            return;
        }
        Logger.debug(TAG, "onViewCreated() " + hashCode());
        super.onViewCreated(videoComponentView);
        this.videoView = videoComponentView;
        VideoHelper helper = this.videoHelper;
        // Both the helper and the view receive the same VideoInfo instance parsed in onBind.
        if (helper != null) {
            helper.setVideoInfo(this.videoInfo);
            this.videoHelper.bindView(this.videoView);
        }
        VideoComponentView hostView = this.videoView;
        if (hostView != null) {
            // Registering this component lets the view send player events back through
            // asyncCallJSMethod.
            hostView.setVideoJsEventCallback(this);
            this.videoView.setVideoInfoData(this.videoInfo);
        }
        // Only the value 1 plays; 0 or any other value calls stop, so a recycled view does not
        // keep playing.
        if (this.videoInfo.autoPlay == 1) {
            startVideo();
        } else {
            stopVideo();
        }
    }

    public final void release() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16375165)) {
            PatchProxy.accessDispatch(params, this, redirect, 16375165);
            return;
        }
        Logger.debug(TAG, "release() " + hashCode());
        VideoComponentView videoComponentView = this.videoView;
        if (videoComponentView != null) {
            videoComponentView.release();
            // Clearing the reference means a second release skips the view and later playback
            // calls do nothing until a new view is created.
            this.videoView = null;
        }
        VideoHelper helper = this.videoHelper;
        if (helper != null) {
            helper.release();
        }
    }

    /**
     * Starting, stopping, pausing and resuming all forward to the current view and do nothing when
     * there is none.
     */
    public final void startVideo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4612974)) {
            PatchProxy.accessDispatch(params, this, redirect, 4612974);
            return;
        }
        Logger.debug(TAG, "start() " + hashCode());
        VideoComponentView videoComponentView = this.videoView;
        if (videoComponentView != null) {
            videoComponentView.start();
        }
    }

    public final void stopVideo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10155568)) {
            PatchProxy.accessDispatch(params, this, redirect, 10155568);
            return;
        }
        Logger.debug(TAG, "stop() " + hashCode());
        VideoComponentView videoComponentView = this.videoView;
        if (videoComponentView != null) {
            videoComponentView.stop();
        }
    }

    public final void pauseVideo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4943046)) {
            PatchProxy.accessDispatch(params, this, redirect, 4943046);
            return;
        }
        Logger.debug(TAG, "pause() " + hashCode());
        VideoComponentView videoComponentView = this.videoView;
        if (videoComponentView != null) {
            videoComponentView.pause();
        }
    }

    public final void resumeVideo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16744706)) {
            PatchProxy.accessDispatch(params, this, redirect, 16744706);
            return;
        }
        Logger.debug(TAG, "resume() " + hashCode());
        VideoComponentView videoComponentView = this.videoView;
        if (videoComponentView != null) {
            videoComponentView.resume();
        }
    }

    /**
     * If no Mach instance is attached, nothing is registered and activity pause and resume will
     * not reach this component.
     */
    public void registerLifecycle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3307439)) {
            PatchProxy.accessDispatch(params, this, redirect, 3307439);
            return;
        }
        Mach mach = getMach();
        if (mach != null) {
            mach.registerLifecycleObserver(this);
        }
    }

    public void unregisterLifecycle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3690036)) {
            PatchProxy.accessDispatch(params, this, redirect, 3690036);
            return;
        }
        Mach mach = getMach();
        if (mach != null) {
            mach.unregisterLifecycleObserver(this);
        }
    }

    @Override
    public void asyncCallJSMethod(String methodName, List<Object> args) {
        Object[] params = {methodName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3968908)) {
            PatchProxy.accessDispatch(params, this, redirect, 3968908);
            return;
        }
        Mach mach = getMach();
        // Calls are dropped silently unless a Mach instance with a V8 engine exists and the method
        // name is non-empty.
        if (mach != null && mach.getV8JSEngine() != null && !StringUtils.isEmpty(methodName)) {
            mach.asyncCallJSMethod(methodName, args);
        }
    }

    @Override
    public void onActivityResumed() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11829039)) {
            PatchProxy.accessDispatch(params, this, redirect, 11829039);
            return;
        }
        Logger.debug(TAG, "onActivityResumed() " + hashCode());
        // Activity resume and pause map to resume and pause, not start and stop, so playback
        // continues from where it was paused.
        resumeVideo();
    }

    @Override
    public void onActivityPaused() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11216485)) {
            PatchProxy.accessDispatch(params, this, redirect, 11216485);
            return;
        }
        Logger.debug(TAG, "onActivityPaused() " + hashCode());
        pauseVideo();
    }

    @Override
    public void onActivityDestroyed() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15951514)) {
            PatchProxy.accessDispatch(params, this, redirect, 15951514);
            return;
        }
        Logger.debug(TAG, "onActivityDestroyed() " + hashCode());
        // Destruction releases the view and helper but leaves the lifecycle registration to
        // onUnbind.
        release();
    }
}
