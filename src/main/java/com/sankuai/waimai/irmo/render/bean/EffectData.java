/*
 * Gson target for an effect's JSON, holding its layers in order; EffectView fails the effect when
 * the list is null or empty.
 */
package com.sankuai.waimai.irmo.render.bean;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of one effect.
 */
public class EffectData {
    public List<EffectLayer> layers = new ArrayList<>();

    public List<EffectLayer> getLayers() {
        return layers;
    }
}
