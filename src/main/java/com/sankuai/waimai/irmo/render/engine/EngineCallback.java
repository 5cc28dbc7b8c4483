/*
 * Callback through which a layer reports whether it became ready; false marks a failure.
 */
package com.sankuai.waimai.irmo.render.engine;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

/**
 * Told when a layer of the effect is ready (or failed to be).
 */
public interface EngineCallback {
    void onLayerReady(EffectLayer layer, boolean ready);
}
