/*
 * Drives GCanvas native rendering for the CanvasView supplied by a RenderHost. The constructor
 * builds a CanvasBridgeModule whose bridge makes maps through the host's DataFactory. enable()
 * must then run and find GCanvasJNI.a true, because loadImages, render, setPixelRatio,
 * setRenderMode and both draw methods return early while enabled is false. The canvas key is never
 * stored: each native call reads it from the host's current view, so the canvasKey parameters of
 * these methods are not read. preloadImage, getWidth and getHeight run without the enabled check.
 */
package com.sankuai.waimai.irmo.canvas.render;

import android.util.Log;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.canvas.data.DataArray;
import com.sankuai.waimai.irmo.canvas.data.DataCallback;
import com.sankuai.waimai.irmo.canvas.data.DataFactory;
import com.sankuai.waimai.irmo.canvas.data.DataMap;
import com.sankuai.waimai.irmo.canvas.util.Logger;
import com.sankuai.waimai.irmo.canvas.view.CanvasView;
import com.sankuai.waimai.irmo.canvas.view.ViewHelper;
import com.taobao.gcanvas.GCanvasJNI;

/**
 * 渲染功能的管理类 在执行相关对外命令后 Renderer 可能没准备好时 会存在问题
 * <p>
 * 尽可能在调用上增加容错 避免崩溃
 */
public class Renderer {
    /**
     * Source of the view, data factory and context; it may be null, in which case the constructor
     * leaves module unset.
     */
    public RenderHost host;
    public CanvasBridgeModule module;
    /**
     * False after construction; only enable() sets it to true, and nothing here resets it.
     */
    public boolean enabled;

    public Renderer(RenderHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 8569337)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 8569337);
            return;
        }
        enabled = false;
        this.host = host;
        // With a null host, construction stops here, leaving module null and enabled false.
        if (host == null) {
            return;
        }

        DataFactory factory = host.dataFactory();
        // The factory is captured once, at construction; each a() call asks it for a fresh map, or
        // yields null when the host gave no factory.
        com.taobao.gcanvas.bridges.spec.bridge.b bridge = new com.taobao.gcanvas.bridges.spec.bridge.b() {
            @Override
            public com.taobao.gcanvas.bridges.spec.bridge.c a() {
                return factory != null ? factory.createMap() : null;
            }
        };
        module = new CanvasBridgeModule(host.context(), bridge);
    }

    public final CanvasView findCanvasView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1281850)) {
            return (CanvasView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1281850);
        }
        // Returns whatever view the host supplies at the moment of the call, so a swapped view is
        // picked up without any caching here.
        return host != null ? host.obtainView() : null;
    }

    public float getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4786515)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4786515)).floatValue();
        }
        TextureView view = findCanvasView();
        if (view == null) {
            // A missing view reads as zero width rather than an error; otherwise the int width is
            // widened, for example 1080 pixels becomes 1080.0f.
            return 0;
        }
        Logger.log(Log.DEBUG, "INFERenderer width: " + view.getWidth());
        return view.getWidth();
    }

    public float getHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5558616)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5558616)).floatValue();
        }
        TextureView view = host.obtainView();
        if (view == null) {
            return 0;
        }
        Logger.log(Log.DEBUG, "INFERenderer height: " + view.getHeight());
        return view.getHeight();
    }

    public void preloadImage(DataArray imageConfigs, DataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageConfigs, callback}, this, changeQuickRedirect, 4928477)) {
            PatchProxy.accessDispatch(new Object[]{imageConfigs, callback}, this, changeQuickRedirect, 4928477);
            return;
        }
        // Runs even before enable(); any exception from convertImages or module.j is logged at
        // ERROR and swallowed.
        try {
            module.j(ViewHelper.convertImages(imageConfigs), callback);
        } catch (Exception e) {
            Logger.log(Log.ERROR, "INFERenderer preLoadImage exception: %s", e.getMessage());
        }
    }

    public void loadImages(String canvasKey, DataArray images) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, images}, this, changeQuickRedirect, 511169)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, images}, this, changeQuickRedirect, 511169);
            return;
        }
        if (!enabled) {
            return;
        }
        CanvasView canvasView = findCanvasView();
        // Nothing happens for a missing view or a null list; the key used below comes from the
        // view itself.
        if (canvasView == null || images == null) {
            return;
        }

        String key = canvasView.getCanvasKey();
        for (int i = 0; i < images.size(); i++) {
            com.taobao.gcanvas.bridges.spec.bridge.c imageProps = images.getMap(i);
            // Entries whose map is not a DataMap are skipped silently.
            if (imageProps instanceof DataMap) {
                String src = ((DataMap) imageProps).getString("src");
                int imageId = ((DataMap) imageProps).getInt("imageId");

                // Ids for which canvasView.f returns true are not passed on; with ids 1, 2, 3 and
                // f true only for 2, module.b runs for 1 and 3.
                if (canvasView.f(imageId)) {
                    continue;
                }

                module.b(canvasView, key, src, imageId);
            }
        }
    }

    public String render(String canvasKey, String json, int delay) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, json, new Integer(delay)}, this, changeQuickRedirect, 10754975)) {
            return (String) PatchProxy.accessDispatch(new Object[]{canvasKey, json, new Integer(delay)}, this, changeQuickRedirect, 10754975);
        }
        // Returns null until enable() has succeeded; after that, the string comes straight from
        // native render, and delay is passed through unchanged.
        if (!enabled) {
            return null;
        }
        return GCanvasJNI.render(getCanvasKey(), json, delay);
    }

    public final String getCanvasKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13962611)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13962611);
        }
        CanvasView canvasView = findCanvasView();
        if (canvasView != null) {
            return canvasView.getCanvasKey();
        }
        // Null when there is no view; render, enable and the setters hand this result to native
        // code without checking it.
        return null;
    }

    public void enable(String renderWorkUrl, int renderMode) {
        if (PatchProxy.isSupport(new Object[]{renderWorkUrl, new Integer(renderMode)}, this, changeQuickRedirect, 12791167)) {
            PatchProxy.accessDispatch(new Object[]{renderWorkUrl, new Integer(renderMode)}, this, changeQuickRedirect, 12791167);
            return;
        }
        // GCanvasJNI.a decides the outcome: when it is false, enabled stays false and only an
        // error is logged, so every gated method keeps returning early. renderWorkUrl is not read.
        if (GCanvasJNI.a) {
            Logger.log(Log.INFO, "GCanvas Lib enable");
            enabled = true;
            // renderMode 1 selects _3D, and any other value, such as 0 or 2, selects _2D.
            module.setContextType(getCanvasKey(), renderMode == 1
                    ? com.taobao.gcanvas.bridges.spec.module.c._3D
                    : com.taobao.gcanvas.bridges.spec.module.c._2D);
        } else {
            Logger.log(Log.ERROR, "GCanvas Lib unable!!");
        }
    }

    public void setPixelRatio(String canvasKey, double pixelRatio) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, new Double(pixelRatio)}, this, changeQuickRedirect, 6118300)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, new Double(pixelRatio)}, this, changeQuickRedirect, 6118300);
            return;
        }
        // Calls made before enable() are dropped rather than queued, so the ratio has to be set
        // again after enabling.
        if (!enabled) {
            return;
        }
        module.setDevicePixelRatio(getCanvasKey(), pixelRatio);
    }

    public void setRenderMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mode)}, this, changeQuickRedirect, 15008278)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mode)}, this, changeQuickRedirect, 15008278);
            return;
        }
        if (!enabled) {
            return;
        }
        // mode is handed to module.k unchanged, with no range check here.
        module.k(mode);
    }

    public void drawImageAt(String canvasKey, int imageId, int dx, int dy, int dWidth, int dHeight, String uri) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, new Integer(imageId), new Integer(dx), new Integer(dy), new Integer(dWidth), new Integer(dHeight), uri}, this, changeQuickRedirect, 13559072)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, new Integer(imageId), new Integer(dx), new Integer(dy), new Integer(dWidth), new Integer(dHeight), uri}, this, changeQuickRedirect, 13559072);
            return;
        }
        if (!enabled) {
            return;
        }
        // The image id, destination box and uri pass through unchanged to module.l under the
        // view's key.
        module.l(getCanvasKey(), imageId, dx, dy, dWidth, dHeight, uri);
    }

    public void drawImageRect(String canvasKey, int imageId, int dx, int dy, int dw, int dh, int sWidth, String uri) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, new Integer(imageId), new Integer(dx), new Integer(dy), new Integer(dw), new Integer(dh), new Integer(sWidth), uri}, this, changeQuickRedirect, 10805960)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, new Integer(imageId), new Integer(dx), new Integer(dy), new Integer(dw), new Integer(dh), new Integer(sWidth), uri}, this, changeQuickRedirect, 10805960);
            return;
        }
        if (!enabled) {
            return;
        }
        module.m(getCanvasKey(), imageId, dx, dy, dw, dh, sWidth, uri);
    }

    /**
     * Static redirect slot consulted by every PatchProxy check above, including the one in the
     * constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
