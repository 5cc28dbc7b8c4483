/*
 * Minimal polyline contract: an int color and a point list that may be null.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * polyline 接口抽象
 */
public interface PolylineOverlay extends Overlay {
    @Nullable
    List<LatLng> getPoints();

    int getColor();
}
