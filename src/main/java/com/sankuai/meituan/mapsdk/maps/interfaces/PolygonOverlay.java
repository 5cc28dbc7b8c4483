/*
 * Polygon overlay: a LatLng outline replaced through setPoints, int stroke and fill colors, a
 * float stroke width, a BitmapIcon texture and a dashed flag.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface PolygonOverlay extends Overlay {
    List<LatLng> getPoints();
    void setStrokeColor(int color);

    void setFillColor(int color);

    void setStrokeWidth(float width);

    void setPoints(@NonNull List<LatLng> points);

    float getStrokeWidth();

    void setTexture(BitmapIcon icon);

    void setDashed(boolean dashed);
}
