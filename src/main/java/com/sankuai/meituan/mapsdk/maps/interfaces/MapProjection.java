/*
 * Converts between geographic LatLng and screen Point in both directions, and returns a
 * MapVisibleRegion from getProjectionConfig.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapVisibleRegion;

/**
 * 地图相关的抽象接口
 */
public interface MapProjection {
    Point toScreenLocation(LatLng latLng);

    LatLng fromScreenLocation(Point point);

    MapVisibleRegion getProjectionConfig();
}
