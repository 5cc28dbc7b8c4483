/*
 * Internal map view contract. It adds zoom mode, touch dispatch, custom style, visibility control
 * and a frame-cost listener to the MapLifecycle callbacks it extends.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.view.MotionEvent;

/**
 * 地图实现层提供的接口，这些接口并不向外层提供
 */
public interface InnerMapView extends MapLifecycle {
    void setZoomMode(ZoomMode zoomMode);
    boolean dispatchTouchEvent(MotionEvent event);
    boolean onTouchEvent(MotionEvent event);

    void setMapCustomEnable(boolean isCustom);

    void setOnDrawFrameCostListener(OnDrawFrameCostListener listener);

    void setCustomMapStylePath(String path);

    void setVisibility(int visibility);
}
