/*
 * Animation subtype holding start and end scale factors, both 0 until assigned, and reporting
 * SCALE as its type.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Scales an overlay from one factor to another.
 */
public class ScaleAnimation extends Animation {
    public float fromScale;
    public float toScale;

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.SCALE;
    }

    public float getFromScale() {
        return fromScale;
    }

    public float getToScale() {
        return toScale;
    }
}
