/*
 * Hosts a map inside an Android FrameLayout and passes the host's lifecycle, layout, touch and
 * visibility calls on to a render engine, a renderer and a map callback object. The constructor
 * installs a zoom converter and builds the engine and callback. onCreate then adds the drawing
 * surface (texture, surface or external-surface renderer), initialises the map and restores any
 * saved memo. Render requests come in through onUpdate or onInvalidate and go to the renderer, and
 * change notices from onMapChange go to the registered listeners along with the current camera
 * position. The volatile destroyed flag is set once by realDestroyMap and blocks later rendering
 * and touch handling; nearly every method first offers its call to PatchProxy and skips its own
 * body when the redirect accepts it.
 */
package com.sankuai.meituan.mapsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.n;
import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.MapObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.render.egl.BaseRenderer;
import com.sankuai.meituan.mapsdk.core.render.egl.EglSurfaceView;
import com.sankuai.meituan.mapsdk.core.render.egl.SurfaceRenderer;
import com.sankuai.meituan.mapsdk.core.render.egl.TextureMapRender;
import com.sankuai.meituan.mapsdk.core.render.egl.ThreadedRenderer;
import com.sankuai.meituan.mapsdk.core.utils.BlockingPutQueue;
import com.sankuai.meituan.mapsdk.core.utils.MapMathUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.mtmapadapter.LayoutIds;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.OnDrawFrameCostListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class MapViewImpl extends FrameLayout implements MapObserver, InnerMapView {
    /**
     * Zoom offsets for the two non-default zoom modes. The converter below repeats these literals
     * instead of reading the constants, so a change must be made in both places.
     */
    public static final double AMAP_RATIO = 1.5849625007211563d;
    /**
     * Bundle key for didOnDetachedFromWindow; onCreate reads it with a literal string equal to
     * this value.
     */
    public static final String KEY_DETACHED_FROM_WINDOW = "DETACHED_FROM_WINDOW";
    public static final String MAP_FPS = "map_fps";
    public static final String RECODE_RENDER_MAP_END = "recode_render_map_end";
    public static final String RECORD_INIT_MAP_BEGIN = "record_init_map_begin";
    public static final String RECORD_INIT_MAP_END = "record_init_map_end";
    public static final double TENCENT_RATIO = 0.9999325295624536d;
    /**
     * Static redirect checked at the top of most methods; when PatchProxy.isSupport accepts a
     * method's id, accessDispatch runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getBlockingQueue and filled by putToBlockingQueue.
     */
    public BlockingQueue<String> blockingQueue;
    public Context context;
    /**
     * When true (the default), detaching from the window destroys the map. It is restored from the
     * saved bundle and can be changed through setDidOnDetachedFromWindow.
     */
    public boolean didOnDetachedFromWindow;
    /**
     * Set on the first change notice with code 7, so the loading duration is logged only once per
     * instance.
     */
    public boolean isLoaded;
    /**
     * Becomes true on the first accepted onSizeChanged and is never reset; volatile so readers on
     * any thread see the update.
     */
    public volatile boolean mapViewSizeReady;
    public ZoomMode zoomMode;
    public IZoomUtil iZoomUtil;
    /**
     * Saved map state: read from the bundle in onCreate, restored after initialisation, and
     * created on demand when state is saved.
     */
    public MapMemo mapMemo;
    public MapCallback map;
    public BaseRenderer mapRender;
    public RenderEngine renderEngine;
    public MapViewOptions mapViewOptions;
    public CopyOnWriteArrayList<OnMapChangedListener> onMapChangedListeners;
    /**
     * Time of the last render request, used only for the interval that onUpdate and onInvalidate
     * log. It starts at 0, so the first logged interval is the whole current epoch time.
     */
    public long mLastRequest;
    /**
     * Timestamp taken at the end of initView; both the loading duration and the lifecycle duration
     * are measured from it.
     */
    public long mtmapsdkInit;
    public long mtmapsdkLoaded;
    /**
     * Added only when the renderer is not ready, and then sized to the view in onSizeChanged.
     */
    public View placeHolderView;
    /**
     * Name derived from the last custom style path, and the style that was active before it;
     * setMapCustomEnable switches between the two.
     */
    public String mapStyleName;
    public String oldMapStyleName;
    public long postStartTime;
    /**
     * Last accepted size. onSizeChanged ignores a size equal to this pair, and onSurfaceChanged
     * also overwrites it for the external-surface renderer.
     */
    public int mapHeight;
    public int mapWidth;
    /**
     * Set once by realDestroyMap; volatile so reads from any thread see the latest value.
     */
    public volatile boolean destroyed;

    static {
        // Runs once when the class is initialised, so the loader has been called before any
        // constructor runs.
        LibraryLoader.load();
    }

    /**
     * Field defaults must be set and iZoomUtil built before initView, because initView hands
     * iZoomUtil to the RenderEngine it creates. The drawing surface is not created until onCreate.
     */
    public MapViewImpl(@NonNull Context context, @Nullable MapViewOptions mapViewOptions, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, mapViewOptions, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12969451)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12969451);
            return;
        }
        this.onMapChangedListeners = new CopyOnWriteArrayList<>();
        this.isLoaded = false;
        this.mapViewSizeReady = false;
        this.destroyed = false;
        this.didOnDetachedFromWindow = true;
        this.postStartTime = 0;
        this.mLastRequest = 0L;
        this.zoomMode = ZoomMode.MEITUAN;
        // Converts between the selected zoom scale and the render engine's zoom levels.
        this.iZoomUtil = new IZoomUtil() {
            @Override // com.meituan.mtmap.rendersdk.IZoomUtil
            public double fromRenderZoom(double zoom) {
                // Reads zoomMode on every call, so setZoomMode affects later conversions without
                // rebuilding this converter. Render zoom becomes user zoom: the offset modes add
                // their offset with no clamping, and other modes pass the value through.
                switch (MapViewImpl.this.zoomMode) {
                    case AMAP:
                        return zoom + 1.5849625007211563d;
                    case TENCENT:
                        return zoom + 0.9999325295624536d;
                    default:
                        return zoom;
                }
            }

            @Override // com.meituan.mtmap.rendersdk.IZoomUtil
            public double toRenderZoom(double zoom) {
                // User zoom becomes render zoom. The offset modes clamp to 3..20 before
                // subtracting, so 25 becomes 20 - 1.5849625 = 18.4150375, which fromRenderZoom
                // maps back to 20. The constructor's mode clamps to 2..19, so 1 becomes 2, and any
                // other mode passes the value through unclamped.
                switch (MapViewImpl.this.zoomMode) {
                    case AMAP:
                        return Math.max(3.0d, Math.min(20.0d, zoom)) - 1.5849625007211563d;
                    case TENCENT:
                        return Math.max(3.0d, Math.min(20.0d, zoom)) - 0.9999325295624536d;
                    case MEITUAN:
                        return Math.max(2.0d, Math.min(19.0d, zoom));
                    default:
                        return zoom;
                }
            }
        };
        initView(context, mapViewOptions, attributeSet);
    }

    private void initView(@NonNull Context context, @Nullable MapViewOptions mapViewOptions, @Nullable AttributeSet attributeSet) {
        Object[] objArr = {context, mapViewOptions, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3730285)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3730285);
            return;
        }
        this.context = context;
        setClipChildren(false);
        // Light background shown until the map draws; it is cleared to transparent below when an
        // external surface is supplied.
        setBackgroundColor(Color.parseColor("#faf9f8"));
        MapInitializer.initMapSDK(context);
        // Asks the storage helper for the database file path and creates its parent directories
        // when the file does not exist yet; the file itself is not created here.
        File requestFilePath = CIPStorageCenter.requestFilePath(context, "MDMap", "md_map.db", n.f);
        if (!requestFilePath.exists()) {
            requestFilePath.getParentFile().mkdirs();
        }
        // Built before mapViewOptions is chosen; it receives this view and the zoom converter.
        this.renderEngine = new RenderEngine(this.context, this, this.iZoomUtil);
        // Explicit options win. Without them, options are read from the XML attributes, and in
        // that case the background is never made transparent.
        if (mapViewOptions != null) {
            this.mapViewOptions = mapViewOptions;
            if (mapViewOptions.getExtSurface() != null) {
                setBackgroundColor(0);
            }
        } else {
            this.mapViewOptions = MapViewOptions.createFromAttributes(context, attributeSet);
        }
        // Created after mapViewOptions is set. Most forwarding methods go through this callback,
        // and several stop early when it is null.
        this.map = new MapCallback(this);
        this.mtmapsdkInit = System.currentTimeMillis();
        MapLogger.logJsonEvent("mtmapsdk_init", null);
    }

    private void initialiseDrawingSurface() {
        View eglSurfaceView;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12646845)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12646845);
            return;
        }
        // Type 1 uses a TextureView, type 2 draws on an external surface from the options with no
        // view of its own, and any other value uses a surface view. A created view is inserted at
        // index 0, beneath the layout inflated in onCreate, only when its renderer reports ready.
        int renderType = this.mapViewOptions.getRenderType();
        if (renderType == 1) {
            eglSurfaceView = new TextureView(getContext());
            TextureMapRender textureMapRender = new TextureMapRender(this, getContext(), (TextureView) eglSurfaceView);
            this.mapRender = textureMapRender;
            if (textureMapRender.isRenderReady()) {
                addView(eglSurfaceView, 0);
            }
        } else if (renderType != 2) {
            eglSurfaceView = new EglSurfaceView(getContext());
            SurfaceRenderer surfaceRenderer = new SurfaceRenderer(this, (EglSurfaceView) eglSurfaceView);
            this.mapRender = surfaceRenderer;
            if (surfaceRenderer.isRenderReady()) {
                addView(eglSurfaceView, 0);
            }
        } else {
            // Measures with mode 0 (UNSPECIFIED) and size 0 before building the renderer for the
            // external surface, whose size comes from the options.
            measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            this.mapRender = new ThreadedRenderer(this, this.mapViewOptions.getExtSurface(), this.mapViewOptions.getSurfaceWidth(), this.mapViewOptions.getSurfaceHeight());
        }
        // A renderer that is not ready gets an empty placeholder at index 0 instead; onSizeChanged
        // later stretches it to the view size.
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer != null && !baseRenderer.isRenderReady()) {
            this.placeHolderView = new View(getContext());
            addView(this.placeHolderView, 0);
        }
    }

    private void initialiseMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3225705)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3225705);
            return;
        }
        // Lets the view receive clicks, long presses and focus, and asks its ancestors not to
        // intercept its touch events so gestures reach onTouchEvent.
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestDisallowInterceptTouchEvent(true);
        // Initialisation happens before the memo is restored, so the restored state is applied on
        // top of the freshly initialised map.
        initialize(this.mapViewOptions);
        MapMemo mapMemo = this.mapMemo;
        if (mapMemo != null) {
            restoreInstanceState(mapMemo);
        }
    }

    private void realDestroyMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12222020)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12222020);
            return;
        }
        // This guard means destruction runs at most once, whether it is reached through onDestroy
        // or onDetachedFromWindow. The flag is set before teardown, so render requests and touches
        // arriving meanwhile are dropped.
        if (this.destroyed) {
            return;
        }
        this.destroyed = true;
        // Teardown order is the renderer first, then the map callback, then the engine. The
        // callback is destroyed only when an engine is still present.
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer != null) {
            baseRenderer.destroy();
        }
        RenderEngine renderEngine = this.renderEngine;
        if (renderEngine != null) {
            MapCallback mapCallback = this.map;
            if (mapCallback != null) {
                mapCallback.onDestroy();
                this.map = null;
            }
            renderEngine.destroy();
            this.renderEngine = null;
        }
        // Logs the time from initView to teardown.
        long currentTimeMillis = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        hashMap.put("duration", Long.valueOf(currentTimeMillis - this.mtmapsdkInit));
        MapLogger.logJsonEvent("mtmapsdk_lifecycle_duration", hashMap);
    }

    public BlockingQueue<String> getBlockingQueue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2206899)) {
            return (BlockingQueue) PatchProxy.accessDispatch(objArr, this, redirect, 2206899);
        }
        // Created on first use. LinkedBlockingQueue has no capacity bound here, so put never waits
        // for space.
        if (this.blockingQueue == null) {
            this.blockingQueue = new LinkedBlockingQueue<>();
        }
        return this.blockingQueue;
    }

    public void getScreenShot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16155504)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16155504);
            return;
        }
        // Requests the capture and then a render, so a frame is drawn for it; nothing happens when
        // there is no renderer.
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer != null) {
            baseRenderer.requestScreenShot();
            onInvalidate();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12873026)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12873026);
            return;
        }
        // Inflates the internal layout into this view first, so the drawing surface added next at
        // index 0 sits behind it.
        LayoutInflater.from(getContext()).inflate(LayoutIds.mtmapsdk_mapview_internal, this);
        // Uses the same key as onSaveInstanceState. A missing detach flag defaults to true, which
        // keeps destroy-on-detach.
        if (bundle != null) {
            this.mapMemo = (MapMemo) bundle.getParcelable("mtmapsdk_map_memo");
            this.didOnDetachedFromWindow = bundle.getBoolean("DETACHED_FROM_WINDOW", true);
        }
        // The memo must be read before initialiseMap, because initialiseMap restores it.
        initialiseDrawingSurface();
        initialiseMap();
        // A FrameLayout skips its own drawing by default; this turns drawing on for the view.
        setWillNotDraw(false);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9755734)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9755734);
            return;
        }
        // Destroys the map, which does nothing if detaching already did it, and then the SDK
        // context.
        realDestroyMap();
        MapInitializer.destroyContext();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9992419)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9992419);
            return;
        }
        super.onDetachedFromWindow();
        // With the flag cleared, a detached view keeps its map and only onDestroy tears it down.
        if (this.didOnDetachedFromWindow) {
            realDestroyMap();
        }
    }

    public void onInvalidate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11062166)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11062166);
        } else if (this.destroyed) {
        } else {
            // Destroyed views ignore requests. Otherwise this logs the time since the previous
            // request from either this method or onUpdate, since they share mLastRequest, and asks
            // the renderer for a frame.
            long currentTimeMillis = System.currentTimeMillis();
            MapLogger.logVerbose("request render interval: " + (currentTimeMillis - this.mLastRequest));
            this.mLastRequest = currentTimeMillis;
            BaseRenderer baseRenderer = this.mapRender;
            if (baseRenderer != null) {
                baseRenderer.requestRender();
            }
        }
    }

    @Override // com.meituan.mtmap.rendersdk.MapObserver
    public void onMapChange(int change) {
        Object[] objArr = {Integer.valueOf(change)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2545670)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2545670);
            return;
        }
        // Code 7 on its first arrival logs the time from initView to load; isLoaded stops it from
        // being logged again.
        if (change == 7 && !this.isLoaded) {
            this.mtmapsdkLoaded = System.currentTimeMillis();
            HashMap hashMap = new HashMap();
            hashMap.put("duration", Long.valueOf(this.mtmapsdkLoaded - this.mtmapsdkInit));
            MapLogger.logJsonEvent("mtmapsdk_loading_duration", hashMap);
            this.isLoaded = true;
        }
        // Listeners get nothing for a change that arrives while the camera position is null.
        CameraPosition position = this.map.getCameraPosition();
        if (position == null) {
            return;
        }
        // The copy-on-write list iterates over a snapshot, so listeners can add or remove
        // themselves during dispatch without affecting this pass.
        Iterator<OnMapChangedListener> it = this.onMapChangedListeners.iterator();
        while (it.hasNext()) {
            it.next().onMapChanged(change, position);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 692425)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 692425);
            return;
        }
        // Pauses the renderer and then the engine; onResume undoes both in the same order.
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer != null) {
            baseRenderer.onPause();
        }
        RenderEngine renderEngine = this.renderEngine;
        if (renderEngine != null) {
            renderEngine.setPause(true);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11731044)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11731044);
            return;
        }
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer != null) {
            baseRenderer.onResume();
        }
        RenderEngine renderEngine = this.renderEngine;
        if (renderEngine != null) {
            renderEngine.setPause(false);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15575550)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15575550);
            return;
        }
        // Writes the map state into mapMemo, creating it when null, then stores it under the key
        // that onCreate reads.
        saveInstanceState(this.mapMemo);
        bundle.putParcelable("mtmapsdk_map_memo", this.mapMemo);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7359145)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7359145);
        } else if (w < 0 || h < 0 || (w == this.mapWidth && h == this.mapHeight)) {
        } else {
            // Reached only for a non-negative size that differs from the last one. The stored size
            // starts at 0x0, so an early 0x0 call is ignored, and 1080x1920 arriving twice is
            // processed once.
            this.mapWidth = w;
            this.mapHeight = h;
            this.mapViewSizeReady = true;
            // Pushes the size to the engine before the map callback is told.
            RenderEngine renderEngine = this.renderEngine;
            if (renderEngine != null) {
                renderEngine.setMapSize(w, h);
            }
            MapCallback mapCallback = this.map;
            if (mapCallback != null) {
                mapCallback.onMapSizeChanged();
            }
            BaseRenderer baseRenderer = this.mapRender;
            // Only the external-surface renderer and the map's surface controller receive both the
            // old and the new size.
            if (baseRenderer instanceof ThreadedRenderer) {
                ((ThreadedRenderer) baseRenderer).resize(w, h, oldw, oldh);
                MapCallback currentMap = this.map;
                if (currentMap != null) {
                    currentMap.getSurfaceController().onSurfaceSizeChanged(w, h, oldw, oldh);
                }
            }
            BaseRenderer currentRenderer = this.mapRender;
            // The placeholder is resized only while the renderer is still not ready.
            if (currentRenderer == null || currentRenderer.isRenderReady() || this.placeHolderView == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.placeHolderView.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            this.placeHolderView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5080926)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5080926);
            return;
        }
        // Forwards start and stop to the map callback, and does nothing once it has been cleared
        // by destruction.
        MapCallback mapCallback = this.map;
        if (mapCallback != null) {
            mapCallback.onStart();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14485473)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14485473);
            return;
        }
        MapCallback mapCallback = this.map;
        if (mapCallback != null) {
            mapCallback.onStop();
        }
    }

    public void onSurfaceChanged(Object obj, int width, int height) {
        Object[] objArr = {obj, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11022587)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11022587);
            return;
        }
        // Only the external-surface renderer takes new surfaces. Its size is stored first, so a
        // later onSizeChanged with the same dimensions is skipped.
        BaseRenderer baseRenderer = this.mapRender;
        if (baseRenderer instanceof ThreadedRenderer) {
            this.mapWidth = width;
            this.mapHeight = height;
            ((ThreadedRenderer) baseRenderer).updateSurface(obj, width, height);
        }
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15079565)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 15079565)).booleanValue();
        }
        try {
            // After destruction, touches are not consumed.
            if (this.destroyed) {
                return false;
            }
            return this.map.getGestureController().onTouchEvent(motionEvent);
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    @Override
    public void onUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1459019)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1459019);
        } else if (this.destroyed) {
        } else {
            // Same steps as onInvalidate, and it shares that method's timestamp, so the logged
            // interval covers requests from both.
            long currentTimeMillis = System.currentTimeMillis();
            MapLogger.logVerbose("request render interval: " + (currentTimeMillis - this.mLastRequest));
            this.mLastRequest = currentTimeMillis;
            BaseRenderer baseRenderer = this.mapRender;
            if (baseRenderer != null) {
                baseRenderer.requestRender();
            }
        }
    }

    // Runs directly on the main thread; from other threads posts the runnable and waits for a value from the queue.
    public boolean postToMainThread(BlockingPutQueue<String> blockingPutQueue, Runnable runnable) {
        Object[] objArr = {blockingPutQueue, runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean posted = true;
        if (PatchProxy.isSupport(objArr, this, redirect, 15055052)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 15055052)).booleanValue();
        }
        // On the main looper the runnable runs inline and the result is true.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // On other threads the runnable is posted to the view's queue, and the result is
            // whether View.post accepted it.
            posted = super.post(runnable);
            // Thread.interrupted clears the interrupt flag while checking it, so an interrupted
            // caller skips the wait and carries on with the flag cleared. A null queue also means
            // no wait. An InterruptedException during take is printed, and the post result is
            // still returned.
            if (blockingPutQueue != null && !Thread.interrupted()) {
                try {
                    blockingPutQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return posted;
    }

    public void putToBlockingQueue(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11546961)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11546961);
            return;
        }
        try {
            // Null or empty values become a fixed string, since LinkedBlockingQueue rejects null
            // and a reader always gets a non-empty value.
            if (str == null || str.isEmpty()) {
                str = "empty_value";
            }
            getBlockingQueue().put(str);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View
    public void requestLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1637899)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1637899);
            return;
        }
        // After the normal request, posts a pass that measures with EXACTLY specs (1073741824 is
        // the EXACTLY mode bit) at the current width and height, then lays out at the current
        // bounds on a later turn of the main loop.
        super.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                MapViewImpl mapViewImpl = MapViewImpl.this;
                mapViewImpl.measure(View.MeasureSpec.makeMeasureSpec(mapViewImpl.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(MapViewImpl.this.getHeight(), 1073741824));
                MapViewImpl target = MapViewImpl.this;
                target.layout(target.getLeft(), MapViewImpl.this.getTop(), MapViewImpl.this.getRight(), MapViewImpl.this.getBottom());
            }
        });
    }

    public void saveInstanceState(MapMemo mapMemo) {
        Object[] objArr = {mapMemo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1112900)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1112900);
            return;
        }
        try {
            // The argument is only checked for null; state is always written into the mapMemo
            // field, which is what onSaveInstanceState passes in. Any exception, including one
            // from a null map callback, is swallowed, so saving never throws.
            if (mapMemo == null) {
                this.mapMemo = new MapMemo();
            }
            this.map.saveInstanceState(this.mapMemo);
        } catch (Exception unused) {
        }
    }

    @Override
    public void setCustomMapStylePath(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1028897)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1028897);
        } else if (TextUtils.isEmpty(str) || this.map == null) {
        } else {
            // Remembers whatever style is active, then names the new style by the MD5 hex of the
            // path bytes, so the same path always gives the same name. After paths A then B, the
            // remembered style is the one active after A. An empty hash stops the call after both
            // name fields have already been updated.
            this.oldMapStyleName = this.map.getMapStyleName();
            String md5Hex = MapMathUtils.md5Hex(str.getBytes());
            this.mapStyleName = md5Hex;
            if (TextUtils.isEmpty(md5Hex)) {
                return;
            }
            this.map.addCustomMapStyle(this.mapStyleName, str);
            this.map.setMapStyle(this.mapStyleName);
        }
    }

    @Override
    public void setMapCustomEnable(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10572519)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10572519);
            return;
        }
        // True applies the custom style and false the one active before it; both names are null
        // until setCustomMapStylePath has run.
        MapCallback mapCallback = this.map;
        if (mapCallback == null) {
            return;
        }
        mapCallback.setMapStyle(enable ? this.mapStyleName : this.oldMapStyleName);
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4905330)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4905330);
            return;
        }
        // Also applies the visibility to each direct SurfaceView child, which draws in its own
        // window layer. TextureView children are not SurfaceViews and are left alone.
        super.setVisibility(visibility);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof SurfaceView) {
                childAt.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setZoomMode(ZoomMode zoomMode) {
        Object[] objArr = {zoomMode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1250416)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1250416);
            return;
        }
        // A null mode keeps the current mode but still reapplies its limits.
        if (zoomMode != null) {
            this.zoomMode = zoomMode;
        }
        // Every mode except the two offset modes gets 2..19, and those two get 3..20, matching the
        // clamps in toRenderZoom. The map callback must exist when this runs.
        float maxZoom = 19.0f;
        float minZoom = 2.0f;
        switch (this.zoomMode) {
            case AMAP:
            case TENCENT:
                minZoom = 3.0f;
                maxZoom = 20.0f;
                break;
        }
        this.map.setMaxZoomLevel(maxZoom);
        this.map.setMinZoomLevel(minZoom);
    }

    public void addOnMapChange(OnMapChangedListener onMapChangedListener) {
        Object[] objArr = {onMapChangedListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2196595)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2196595);
        } else {
            // Duplicates are kept, so a listener added twice is notified twice per change.
            this.onMapChangedListeners.add(onMapChangedListener);
        }
    }

    /**
     * getMap and getMapImpl return the same callback, which is null after destruction.
     */
    public MapCallback getMap() {
        return this.map;
    }

    public int getMapHeight() {
        return this.mapHeight;
    }

    public MapCallback getMapImpl() {
        return this.map;
    }

    public BaseRenderer getMapRender() {
        return this.mapRender;
    }

    public int getMapWidth() {
        return this.mapWidth;
    }

    public RenderEngine getRenderEngine() {
        return this.renderEngine;
    }

    public UiSettings getUiSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, 4668831) ? (UiSettings) PatchProxy.accessDispatch(objArr, this, redirect, 4668831) : this.map.getUiSettings();
    }

    public ViewGroup getViewGroup() {
        return this;
    }

    public IZoomUtil getZoomUtil() {
        return this.iZoomUtil;
    }

    public void initialize(MapViewOptions mapViewOptions) {
        Object[] objArr = {mapViewOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15604173)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15604173);
        } else {
            // Called from initialiseMap during onCreate with the options chosen in initView.
            this.map.initialize(mapViewOptions);
        }
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isMapViewSizeReady() {
        return this.mapViewSizeReady;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Object[] objArr = {configuration};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 420127)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 420127);
        } else {
            super.onConfigurationChanged(configuration);
        }
    }

    public void onLowMemory() {
    }

    @Override
    public void onMapSyncGeojsonSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13707549)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13707549);
        } else {
            // Asks the map's geojson source manager to sync its sources.
            this.map.getGeojsonSourceManager().syncGeojsonSources();
        }
    }

    public void postGLThread(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10057211)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10057211);
        } else {
            // Queues work through the renderer's queueEvent, while postMyGLThread uses
            // queueMyGLEvent. Both need a renderer, which exists only after onCreate.
            getMapRender().queueEvent(runnable);
        }
    }

    public void postMyGLThread(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9868384)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9868384);
        } else {
            getMapRender().queueMyGLEvent(runnable);
        }
    }

    public void removeOnMapChange(@Nullable OnMapChangedListener onMapChangedListener) {
        Object[] objArr = {onMapChangedListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11900522)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11900522);
        } else if (onMapChangedListener != null) {
            this.onMapChangedListeners.remove(onMapChangedListener);
        }
    }

    public void restoreInstanceState(MapMemo mapMemo) {
        Object[] objArr = {mapMemo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11657765)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11657765);
            return;
        }
        try {
            // Failures while restoring are swallowed, so a bad memo leaves the map as it was
            // initialised.
            this.map.restoreInstanceState(mapMemo);
        } catch (Exception unused) {
        }
    }

    public void sendMessage(Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12496041)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12496041);
        } else {
            // Delivered through the map callback's handler, so the callback must still exist.
            this.map.getHandler().sendMessage(message);
        }
    }

    public void setDidOnDetachedFromWindow(boolean didOnDetachedFromWindow) {
        // Takes effect at the next detach, when onDetachedFromWindow reads it.
        this.didOnDetachedFromWindow = didOnDetachedFromWindow;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView
    public void setOnDrawFrameCostListener(OnDrawFrameCostListener onDrawFrameCostListener) {
        Object[] objArr = {onDrawFrameCostListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4655750)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4655750);
        } else {
            // Needs a renderer, which exists only after onCreate.
            this.mapRender.setOnDrawFrameCostListener(onDrawFrameCostListener);
        }
    }
}
