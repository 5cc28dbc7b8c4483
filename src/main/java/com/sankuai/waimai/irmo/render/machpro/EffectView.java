package com.sankuai.waimai.irmo.render.machpro;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.sankuai.waimai.irmo.render.EffectHost;
import com.sankuai.waimai.irmo.render.LayerRenderer;
import com.sankuai.waimai.irmo.render.LayerViewCallback;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.bean.EffectData;
import com.sankuai.waimai.irmo.utils.IrmoLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view of an infinite effect. This app has no effect renderer: an effect (URL or JSON) is taken in and its layers
 * are offered to the view delegate, but nothing is drawn, and play() reports effect_failed to the play-state
 * listeners. cancel() of a loaded effect reports effect_cancel.
 */
public class EffectView extends FrameLayout {
    public static final int LOAD_URL = 0;
    public static final int LOAD_JSON = 1;

    public final com.facebook.yoga.d yogaNode;
    public final List<RenderConfig> playStateListeners = new CopyOnWriteArrayList<>();
    public String source;
    public Activity activity;
    public RenderOptions options;
    public LayerRenderer viewDelegate;
    public EffectHost host;
    public boolean destroyed;

    public EffectView(Context context, com.facebook.yoga.d yogaNode) {
        super(context);
        this.yogaNode = yogaNode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void bindActivity(Activity activity, RenderOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public void addPlayStateListener(RenderConfig listener) {
        if (listener != null && !playStateListeners.contains(listener)) {
            playStateListeners.add(listener);
        }
    }

    public void setViewDelegate(LayerRenderer viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /** mode LOAD_URL (0) takes an effect URL, LOAD_JSON (1) the effect JSON itself. */
    public void loadEffect(int mode, String effect) {
        if (destroyed) {
            return;
        }
        IrmoLog.log("EffectView loadEffect mode=" + mode + " source=" + source);
        host = new EffectHost(new EffectData());
        if (viewDelegate != null) {
            viewDelegate.render(null, host, new LayerViewCallback() {
                @Override
                public void onLayerBound(com.sankuai.waimai.irmo.render.bean.layers.EffectLayer layer,
                        android.view.View view) {
                }
            });
        }
    }

    public void play() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("message", host == null ? "no effect loaded" : "no effect renderer in this app");
        dispatch(RenderConfig.EffectEvent.effect_failed, extras);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void cancel() {
        if (host != null) {
            dispatch(RenderConfig.EffectEvent.effect_cancel, null);
        }
    }

    public void destroy() {
        destroyed = true;
        host = null;
        playStateListeners.clear();
        viewDelegate = null;
    }

    private void dispatch(RenderConfig.EffectEvent event, Map<String, Object> extras) {
        if (destroyed) {
            return;
        }
        for (RenderConfig listener : playStateListeners) {
            listener.onEvent(event, extras);
        }
    }
}
