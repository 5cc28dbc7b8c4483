/*
 * Renders the map on its own RenderThread instead of a view: the constructor hands the initial
 * surface and size to the thread and starts it, and every lifecycle, render and event call is
 * forwarded to that thread. updateSurface swaps surfaces by announcing destruction and then
 * creation, and resize reports only the new size. Each method first gives PatchProxy the chance to
 * run a registered patch in place of its body.
 */
package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;

public class ThreadedRenderer extends BaseRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor and never replaced; every method below dereferences it
     * without a null check.
     */
    public RenderThread renderThread;

    public ThreadedRenderer(MapViewImpl mapViewImp, Object surface, int width, int height) {
        super(mapViewImp);
        Object[] objArr = {mapViewImp, surface, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1014310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1014310);
            return;
        }
        RenderThread renderThread2 = new RenderThread(this);
        this.renderThread = renderThread2;
        // The surface and size are handed over before start is called, so they are set before the
        // thread begins running.
        renderThread2.surfaceCreated(surface, width, height);
        this.renderThread.start();
    }

    @Override
    public void pause() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5956945)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5956945);
            return;
        }
        // Base pause runs before the thread is told to pause; resume has no base call and only
        // resumes the thread.
        super.pause();
        this.renderThread.onPause();
    }

    public void updateSurface(Object surface, int width, int height) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {surface, Integer.valueOf(width), Integer.valueOf(height)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 574881)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 574881);
            return;
        }
        // The new surface is passed to surfaceDestroyed too, so the thread is told a surface went
        // away and then that this one appeared with the given size.
        this.renderThread.surfaceDestroyed(surface);
        this.renderThread.surfaceCreated(surface, width, height);
    }

    @Override
    public void resume() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1716333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1716333);
        } else {
            this.renderThread.onResume();
        }
    }

    @Override
    public void destroy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14720039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14720039);
        } else {
            this.renderThread.onDestroy();
        }
    }

    @Override
    public void requestRender() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 580954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 580954);
        } else {
            this.renderThread.requestRender();
        }
    }

    /**
     * Width and height are read from the render thread rather than stored here.
     */
    public int getWidth() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3658772) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3658772)).intValue() : this.renderThread.getWidth();
    }

    public int getHeight() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13981077) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13981077)).intValue() : this.renderThread.getHeight();
    }

    public void resize(int width, int height, int oldWidth, int oldHeight) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(oldWidth), Integer.valueOf(oldHeight)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12005173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12005173);
            return;
        }
        // Only width and height reach the thread, with a null surface argument; for resize(1080,
        // 720, 1920, 1080) the thread sees 1080 by 720.
        this.renderThread.surfaceChanged(null, width, height);
    }

    @Override
    public void queueEvent(Runnable task) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {task};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16553043)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16553043);
        } else {
            // There is no stopped check here, unlike SurfaceRenderer, so tasks go to the thread
            // even while paused.
            this.renderThread.queueEvent(task);
        }
    }
}
