// Stand-in for the irmo effect renderer's engines (the engines the engine factories build cannot be had): draws
// nothing. It takes the layer it is bound to and plays it for the layer's duration (its content's "duration", in ms;
// 0 when none): start reports effect_start, and once the duration has passed on the main looper, effect_finished.
// Pause holds the time left, a later start goes on with it, and release drops a pending end.
package com.sankuai.waimai.irmo.render.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlainEngine extends BaseRenderEngine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> views = new ArrayList<>();
    private long left = -1;
    private long startedAt;
    private boolean playing;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            playing = false;
            left = -1;
            if (effectListener != null) {
                effectListener.onEvent(RenderConfig.EffectEvent.effect_finished, null);
            }
        }
    };

    public PlainEngine(RenderConfig config, EffectReporter context, RenderOptions options) {
        super(config, context, options);
    }

    @Override
    public void bindLayer(EffectLayer layer, View pLayer) {
        super.bindLayer(layer, pLayer);
        views.clear();
        if (pLayer != null) {
            views.add(pLayer);
        }
    }

    private long duration() {
        Object content = layer == null ? null : layer.content;
        Object value = content instanceof Map ? ((Map<?, ?>) content).get("duration") : null;
        return value instanceof Number ? Math.max(0, ((Number) value).longValue()) : 0;
    }

    @Override
    public void onInit() {
        left = -1;
    }

    @Override
    public void onStart(EngineCallback cb) {
        if (playing) {
            return;
        }
        if (left < 0) {
            left = duration();
            if (effectListener != null) {
                effectListener.onEvent(RenderConfig.EffectEvent.effect_start, null);
            }
        }
        if (cb != null) {
            cb.onLayerReady(layer, true);
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(finish, left);
    }

    @Override
    public void onPause() {
        if (playing) {
            handler.removeCallbacks(finish);
            left = Math.max(0, left - (SystemClock.uptimeMillis() - startedAt));
            playing = false;
        }
    }

    @Override
    public void onRelease() {
        handler.removeCallbacks(finish);
        playing = false;
        left = -1;
    }

    @Override
    public boolean isReady() {
        return layer != null;
    }

    @Override
    public void start() {
        dispatchEvent(1, null);
    }

    @Override
    public List<? extends View> getViews() {
        return views;
    }

    @Override
    public void release() {
        dispatchEvent(3, null);
    }

    @Override
    public void onActivityResumed() {
    }

    @Override
    public void onActivityPaused() {
    }
}
