/*
 * Overlay whose drawable properties can be set frame by frame. It also inherits getOrder and
 * setRotation from AnimationCallback, so it has both setRotation and setRotateAngle.
 */
package com.sankuai.meituan.mapsdk.core.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A point overlay whose position, alpha, scale, rotation, anchor and icon the marker animators and map controls set.
 */
public interface AnimatableMarker extends AnimationCallback {
    LatLng getPosition();

    void setPosition(LatLng position);

    void setAlpha(float alpha);

    void setScale(float scale);

    void setRotateAngle(float angle);

    /** Pivot as a fraction of the icon's width and height. */
    void setRotatePivot(float pivotX, float pivotY);

    void setAnchor(float anchorX, float anchorY);

    void setIcon(BitmapIcon icon);

    boolean isVisible();
}
