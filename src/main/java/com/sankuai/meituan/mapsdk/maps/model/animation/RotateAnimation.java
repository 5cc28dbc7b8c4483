/*
 * Rotation description with start and end angles, both 0 until set, and a pivot.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Turns an overlay from one angle to another (degrees) about a pivot given as a fraction of its icon.
 */
public class RotateAnimation extends Animation {
    public float fromDegree;
    public float toDegree;
    /**
     * The pivot defaults to 0.5 on both axes, the centre of the icon.
     */
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.ROTATE;
    }

    public float getFromDegree() {
        return fromDegree;
    }

    public float getToDegree() {
        return toDegree;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }
}
