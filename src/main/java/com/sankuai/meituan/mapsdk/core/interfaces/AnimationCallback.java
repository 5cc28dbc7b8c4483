/*
 * Overlay subtype adding a layer-order query and a rotation setter; AnimatableMarker builds on it.
 */
package com.sankuai.meituan.mapsdk.core.interfaces;

import com.sankuai.meituan.mapsdk.core.render.model.LayerOrder;
import com.sankuai.meituan.mapsdk.maps.interfaces.Overlay;

/**
 * An overlay that an animation can drive.
 */
public interface AnimationCallback extends Overlay {
    LayerOrder getOrder();

    void setRotation(float rotation);
}
