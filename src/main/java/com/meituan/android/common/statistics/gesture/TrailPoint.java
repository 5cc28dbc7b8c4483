/*
 * Immutable pair of float coordinates; both fields are final and set only by the constructor.
 */
package com.meituan.android.common.statistics.gesture;

/**
 * One point of a gesture trail, in screen pixels.
 */
public final class TrailPoint {
    public final float x;
    public final float y;

    public TrailPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
