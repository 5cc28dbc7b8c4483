/*
 * Stores only the end coordinate, which is null until assigned, and reports TRANSLATE as its type.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Moves an overlay from where it is to a target coordinate.
 */
public class TranslateAnimation extends Animation {
    public LatLng target;

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.TRANSLATE;
    }

    public LatLng getTarget() {
        return target;
    }
}
