/*
 * Supplies a map's InnerMapView and BaseMap, and builds the inner Android View either with or
 * without attributes and style. It also reports the map type and accepts MapOptions.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.BaseMap;
import com.sankuai.meituan.mapsdk.maps.model.MapOptions;

/**
 * 记录和地图自身相关的配置项
 */
public interface MapViewProvider {
    InnerMapView getMapView();

    BaseMap getMap();

    View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr);

    View getInnerMapView(Context context);

    int getMapType();

    void setMapViewOptions(MapOptions inOptions);
}
