/*
 * Animation subtype carrying two public alpha values, both 0 until set, and reporting ALPHA as its
 * type.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Fades an overlay from one alpha to another.
 */
public class AlphaAnimation extends Animation {
    public float fromAlpha;
    public float toAlpha;

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.ALPHA;
    }

    public float getFromAlpha() {
        return fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
