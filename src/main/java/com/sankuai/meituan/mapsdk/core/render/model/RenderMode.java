/*
 * Single-constant enum whose getValue returns the integer code 1.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Which thread works on a geojson source.
 */
public enum RenderMode {
    RenderThread(1);

    private final int value;

    RenderMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
