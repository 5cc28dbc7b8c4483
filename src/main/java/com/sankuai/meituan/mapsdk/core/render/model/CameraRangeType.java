/*
 * Each constant carries a fixed integer code read through getValue; the codes 0, 1 and 2 follow
 * declaration order.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Which camera limit RenderEngine.setCameraRange sets: the box the center must stay in, or the zoom bounds.
 */
public enum CameraRangeType {
    CenterBounds(0),
    MinZoom(1),
    MaxZoom(2);

    private final int value;

    CameraRangeType(int value) {
        this.value = value;
    }

    /** The code the renderer takes. */
    public int getValue() {
        return value;
    }
}
