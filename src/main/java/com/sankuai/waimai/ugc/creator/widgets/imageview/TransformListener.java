/*
 * Four touch callbacks: a drag by an offset, a fling from a point at a velocity, a scale about a
 * focal point, and a scale with a drag at once.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

/**
 * The moves ScaleDragDetector recognises.
 */
public interface TransformListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScaleAndDrag(float scale, float focalX, float focalY, float dx, float dy);

    void onScale(float scale, float focalX, float focalY);
}
