/*
 * Drives map rendering through an EglSurfaceView: the constructor gives the view a translucent
 * surface, an OpenGL ES 3 context factory that falls back to ES 2, a config chooser, this object
 * as renderer, render-on-request mode and a context kept across pauses. pause, resume, destroy and
 * requestRender forward to the view, and queueEvent hands tasks to it. A lock-guarded stopped
 * flag, set by pause and cleared by resume, makes queueEvent drop tasks while paused instead of
 * queueing them.
 */
package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class SurfaceRenderer extends BaseRenderer implements EglSurfaceView.Renderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held while stopped is written in pause and resume and while queueEvent checks it, so a check
     * and the queueing it allows happen as one step.
     */
    public Object lock;
    /**
     * Starts false; true from the end of pause until resume clears it.
     */
    public volatile boolean stopped;
    public EglSurfaceView surfaceView;
    public DefaultContextFactory contextFactory;

    public SurfaceRenderer(MapViewImpl mapViewImp, EglSurfaceView eglSurfaceView) {
        super(mapViewImp);
        Object[] objArr = {mapViewImp, eglSurfaceView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5815946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5815946);
            return;
        }
        this.lock = new Object();
        this.stopped = false;
        this.surfaceView = eglSurfaceView;
        // -2: translucent pixel format
        eglSurfaceView.getHolder().setFormat(-2);
        DefaultContextFactory defaultContextFactory = new DefaultContextFactory();
        this.contextFactory = defaultContextFactory;
        // The same factory instance is kept in contextFactory and handed to the view, and all of
        // these settings are applied before setRenderer, with the render mode set after it.
        this.surfaceView.setEGLContextFactory(defaultContextFactory);
        // Client version 3 matches the factory's glVersion of 3.0; the factory itself retries with
        // version 2 when the ES 3 context cannot be created.
        this.surfaceView.setEGLContextClientVersion(3);
        this.surfaceView.setEGLConfigChooser(new DefaultConfigChooser());
        this.surfaceView.setRenderer(this);
        // 0: render only when requested
        this.surfaceView.setRenderMode(0);
        // Asks the view to keep the EGL context while paused, so resume does not have to rebuild
        // it.
        this.surfaceView.setPreserveEGLContextOnPause(true);
    }

    @Override
    public void pause() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10346127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10346127);
            return;
        }
        // The base class pauses first, then the view, and only after that is stopped set, so tasks
        // queued in between still reach the view.
        super.pause();
        EglSurfaceView eglSurfaceView = this.surfaceView;
        if (eglSurfaceView != null) {
            eglSurfaceView.onPause();
        }
        synchronized (this.lock) {
            this.stopped = true;
        }
    }

    @Override
    public void resume() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4715694)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4715694);
            return;
        }
        // The view resumes before stopped is cleared, so queueEvent starts passing tasks on only
        // once the view is running again.
        EglSurfaceView eglSurfaceView = this.surfaceView;
        if (eglSurfaceView != null) {
            eglSurfaceView.onResume();
        }
        synchronized (this.lock) {
            this.stopped = false;
        }
    }

    @Override
    public void destroy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4161271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4161271);
            return;
        }
        // Unlike pause, destroy leaves stopped unchanged and only forwards to the view.
        EglSurfaceView eglSurfaceView = this.surfaceView;
        if (eglSurfaceView != null) {
            eglSurfaceView.onDestroy();
        }
    }

    @Override
    public void requestRender() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9216976)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9216976);
            return;
        }
        EglSurfaceView eglSurfaceView = this.surfaceView;
        if (eglSurfaceView != null) {
            eglSurfaceView.requestRender();
        }
    }

    @Override
    public void queueEvent(Runnable runnable) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {runnable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12006576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12006576);
            return;
        }
        // Checking stopped and queueing under the same lock keeps pause or resume from flipping
        // the flag between the check and the call.
        synchronized (this.lock) {
            if (!this.stopped) {
                EglSurfaceView eglSurfaceView = this.surfaceView;
                if (eglSurfaceView != null) {
                    eglSurfaceView.queueEvent(runnable);
                }
            }
        }
    }

    /**
     * Creates the GL context for the view, asking for glVersion and retrying once with version 2
     * when that attempt fails.
     */
    public static class DefaultContextFactory implements EglSurfaceView.ContextFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Requested OpenGL ES version; it is cast to an int when placed in the attribute list, so
         * 3.0 becomes 3.
         */
        public double glVersion;

        // EGL_CONTEXT_CLIENT_VERSION attribute key
        public int clientVersionAttribute;

        public DefaultContextFactory() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13828585)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13828585);
                return;
            }
            this.glVersion = 3.0d;
            this.clientVersionAttribute = 12440;
        }

        @Override
        public void destroyContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLContext eGLContext) {
            Object[] objArr = {egl10, eGLDisplay, eGLContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6911031)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6911031);
            } else if (!egl10.eglDestroyContext(eGLDisplay, eGLContext)) {
                MapLogger.logError("GLRender::ContextFactory:   DefaultContextFactory display:"
                        + eGLDisplay + " context: " + eGLContext);
            }
        }

        @Override
        public EGLContext createContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig) {
            EGLContext eGLContext;
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {egl10, eGLDisplay, eGLConfig};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7460118)) {
                return (EGLContext) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7460118);
            }
            MapLogger.logWarning("GLRender::ContextFactory:  creating OpenGL ES " + this.glVersion + " context");
            // 12344: EGL_NONE terminates the attribute list
            int[] iArr = {this.clientVersionAttribute, (int) this.glVersion, 12344};
            // Exceptions from the first attempt are printed and treated like a failed creation, so
            // the fallback below still runs.
            try {
                eGLContext = egl10.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, iArr);
            } catch (Exception e) {
                e.printStackTrace();
                eGLContext = null;
            }
            // Both a null result and EGL_NO_CONTEXT count as failure.
            if (eGLContext == null || EGL10.EGL_NO_CONTEXT == eGLContext) {
                MapLogger.logWarning("GLRender::ContextFactory:  not support OpenGL ES " + this.glVersion + " context");
                // fall back to an OpenGL ES 2 context
                iArr[1] = 2;
                // The retry has no try/catch, so an exception here reaches the caller, and its
                // result is returned without a further check, possibly as EGL_NO_CONTEXT.
                eGLContext = egl10.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, iArr);
            }
            return eGLContext;
        }
    }
}
