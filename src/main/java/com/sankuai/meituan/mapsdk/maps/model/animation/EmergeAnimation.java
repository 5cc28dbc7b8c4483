/*
 * Carries no values beyond the base timing; only its EMERGE type sets it apart.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Draws a line out from its first point to its last over the duration.
 */
public class EmergeAnimation extends Animation {
    @Override
    public AnimationType getAnimationType() {
        return AnimationType.EMERGE;
    }
}
