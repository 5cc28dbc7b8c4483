/*
 * Read-only camera and viewport state: position, projected bounds, view size, left and top
 * padding, rotation and tilt.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface CameraStateProvider {
    CameraPosition getCameraPosition();

    LatLngBounds getProjectionConfig();

    int getViewWidth();

    int getViewHeight();

    float getRotation();

    int getPaddingLeft();

    int getPaddingTop();

    float getTilt();
}
