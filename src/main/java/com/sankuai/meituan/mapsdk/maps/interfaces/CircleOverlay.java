/*
 * Circle overlay with a LatLng center, a double radius, and stroke and fill styling.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 绘制圆而实现的接口层
 */
public interface CircleOverlay extends Overlay {

    /**
     * remove, setVisible and setZIndex are redeclared from Overlay with unchanged signatures.
     */
    @Override
    void remove();

    @Override
    void setVisible(boolean visible);


    float getStrokeWidth();

    @Override
    void setZIndex(float zIndex);

    void setCenter(@NonNull LatLng point);

    void setRadius(double radius);

    LatLng getCenter();

    double getRadius();

    void setStrokeColor(int color);

    void setFillColor(int color);

    void setStrokeWidth(float width);

}
