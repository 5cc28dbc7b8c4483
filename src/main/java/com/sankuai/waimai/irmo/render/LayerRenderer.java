/*
 * Contract for rendering into an InfEffectHost and an EffectHost, with bound views reported
 * through LayerViewCallback.
 */
package com.sankuai.waimai.irmo.render;

import com.sankuai.waimai.irmo.render.machpro.InfEffectHost;

public interface LayerRenderer {

    void render(InfEffectHost infEffectHost, EffectHost effectHost, LayerViewCallback layerViewCallback);
}
