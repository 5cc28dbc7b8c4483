/*
 * Touch gesture callbacks carrying focus points, scroll distances, fling velocities or angle and
 * scale deltas. Every gesture callback returns a boolean; reset returns nothing.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface GestureListener {
    /**
     * gesture state
     */
    boolean onDown(float focusX, float focusY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onFling(float velocityX, float velocityY);

    boolean onLongPress(float focusX, float focusY);

    boolean onSingleTapUp(float focusX, float focusY);

    boolean onDoubleTap(float focusX, float focusY);

    boolean onScale(float deltaAngle, float deltaScale);

    void reset();

}
