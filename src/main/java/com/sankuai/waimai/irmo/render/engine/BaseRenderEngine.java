/*
 * Base for render engines that holds the bound layer, options and reporter, and routes numeric
 * lifecycle events to abstract hooks. The constructor wraps the supplied listener so each event
 * carries the engine's effect type. bindLayer sets that type. Events sent before binding report 0.
 */
package com.sankuai.waimai.irmo.render.engine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderConfig.EffectEvent;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRenderEngine implements RenderEngine {
    public EffectLayer layer;
    public RenderOptions options;
    public int effectType;
    /**
     * Stays null when no config is passed, so subclasses must null-check before raising events.
     */
    public RenderConfig effectListener;
    public EffectReporter context;

    public BaseRenderEngine(RenderConfig config, EffectReporter context, RenderOptions options) {
        if (config != null) {
            this.effectListener = new RenderConfig() {
                @Override
                public void onEvent(@NonNull EffectEvent event, @Nullable Map<String, Object> extra) {
                    // A caller-supplied map is changed in place by adding the effect_type key;
                    // only a null map is replaced with a new one.
                    if (extra == null) {
                        extra = new HashMap<>();
                    }
                    // effectType is read when the event fires, not when the wrapper is built, so
                    // the value set later by bindLayer is seen.
                    extra.put("effect_type", effectType);
                    config.onEvent(event, extra);
                }
            };
        }
        this.context = context;
        this.options = options;
    }

    public void bindLayer(@NonNull EffectLayer layer, View pLayer) {
        this.layer = layer;
        if (layer != null) {
            effectType = layer.effectType;
        }
    }

    public abstract void onInit();

    public abstract void onStart(EngineCallback cb);

    public abstract void onPause();

    public abstract void onRelease();

    @Override
    public boolean isReady() {
        return false;
    }

    public void dispatchEvent(int event, @Nullable EngineCallback callback) {
        // 0 to 3 map to init, start, pause and release; any other value is ignored, and only
        // onStart receives the callback.
        switch (event) {
            case 0:
                onInit();
                break;
            case 1:
                onStart(callback);
                break;
            case 2:
                onPause();
                break;
            case 3:
                onRelease();
                break;
        }
    }
}
