/*
 * Wraps the EffectData of a loaded effect; EffectView creates one per successful load and hands it
 * to its layer delegate.
 */
package com.sankuai.waimai.irmo.render;

import com.sankuai.waimai.irmo.render.bean.EffectData;

/**
 * What an effect is shown with: its data (the layers).
 */
public class EffectHost {
    public EffectData effectData;

    public EffectHost(EffectData effectData) {
        this.effectData = effectData;
    }
}
