/*
 * Connects the GCanvas bridge module base to the host app. It keeps the Context and bridge object
 * given at construction and returns them from the f and g overrides, delivers results to a
 * DataCallback in i, and passes context type and device pixel ratio straight to GCanvasJNI for a
 * canvas key. Every method first asks PatchProxy whether a redirect is registered under its own
 * number; if one is, the call is dispatched there and the body is skipped.
 */
package com.sankuai.waimai.irmo.canvas.render;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.canvas.data.DataCallback;
import com.sankuai.waimai.irmo.canvas.util.Logger;
import com.taobao.gcanvas.GCanvasJNI;

public class CanvasBridgeModule extends com.taobao.gcanvas.bridges.spec.module.a<DataCallback> {

    /**
     * Static redirect slot shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public com.taobao.gcanvas.bridges.spec.bridge.b bridge;

    public CanvasBridgeModule(Context context, com.taobao.gcanvas.bridges.spec.bridge.b bridge) {
        if (PatchProxy.isSupport(new Object[]{context, bridge}, this, changeQuickRedirect, 5714391)) {
            PatchProxy.accessDispatch(new Object[]{context, bridge}, this, changeQuickRedirect, 5714391);
            return;
        }
        this.context = context;
        this.bridge = bridge;
        c = new com.taobao.gcanvas.adapters.img.impl.picasso.a();
    }

    @Override
    public void i(DataCallback callback, Object param) {
        if (PatchProxy.isSupport(new Object[]{callback, param}, this, changeQuickRedirect, 1716112)) {
            PatchProxy.accessDispatch(new Object[]{callback, param}, this, changeQuickRedirect, 1716112);
            return;
        }
        // A null callback makes the call a no-op, and nothing is logged.
        if (callback != null) {
            try {
                // The callback runs before the error check, so an "error" entry is logged only
                // after the callback has received it; if invoke throws, the catch below skips the
                // logging.
                callback.invoke(param);
                if (param instanceof com.taobao.gcanvas.bridges.spec.bridge.c) {
                    if (((com.taobao.gcanvas.bridges.spec.bridge.c) param).hasKey("error")) {
                        Logger.log(Log.ERROR, "INFEBridge callback error: %s",
                                ((com.taobao.gcanvas.bridges.spec.bridge.c) param).getString("error"));
                    }
                }
            } catch (Exception e) {
                // Any exception from the callback or from reading the map is printed and swallowed
                // here, so it never reaches the caller.
                e.printStackTrace();
            }
        }

    }

    @Override
    public Context f() {
        return context;
    }

    @Override
    public com.taobao.gcanvas.bridges.spec.bridge.b g() {
        return bridge;
    }

    public void setContextType(String canvasKey, @NonNull com.taobao.gcanvas.bridges.spec.module.c type) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, type}, this, changeQuickRedirect, 16664850)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, type}, this, changeQuickRedirect, 16664850);
            return;
        }
        // No Java-side state changes; the value goes to native code under canvasKey, with the
        // fixed false argument.
        GCanvasJNI.setContextType(canvasKey, type.a(), false);
    }

    public void setDevicePixelRatio(String canvasKey, double pixelRatio) {
        if (PatchProxy.isSupport(new Object[]{canvasKey, new Double(pixelRatio)}, this, changeQuickRedirect, 5910525)) {
            PatchProxy.accessDispatch(new Object[]{canvasKey, new Double(pixelRatio)}, this, changeQuickRedirect, 5910525);
            return;
        }
        // Forwards directly to native code with no check on the range of pixelRatio.
        GCanvasJNI.setDevicePixelRatio(canvasKey, pixelRatio);
    }
}
