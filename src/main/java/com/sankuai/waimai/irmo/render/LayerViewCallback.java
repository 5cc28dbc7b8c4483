/*
 * Notifies a listener that an EffectLayer has been bound to a View.
 */
package com.sankuai.waimai.irmo.render;

import android.view.View;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

public interface LayerViewCallback {

    void onLayerBound(EffectLayer effectLayer, View view);
}
