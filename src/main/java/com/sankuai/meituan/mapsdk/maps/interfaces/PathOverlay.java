/*
 * Path overlay with a float width and a LatLng point list, which is either replaced whole or
 * changed at one index.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * polyline 接口抽象
 */

public interface PathOverlay extends Overlay{
    float getWidth();

    void setWidth(float width);

    List<LatLng> getPoints();

    void setPoints(@NonNull List<LatLng> points);

    @Deprecated
    void setDotted(boolean dotted);

    void setPointAt(int index, LatLng latLng);
}
