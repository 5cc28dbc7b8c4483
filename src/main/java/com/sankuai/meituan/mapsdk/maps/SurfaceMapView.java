/*
 * Map view whose getMapRenderType returns 0, where TextureMapView returns 1. Both constructors
 * pass their arguments on to AbstractMapView. A deprecated touch-listener type and overload are
 * kept and routed into the MapEventCallback registration.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapEventCallback;
import com.sankuai.meituan.mapsdk.maps.model.MapOptions2;

public class SurfaceMapView extends AbstractMapView {

    /**
     * The map type, options and api string go unchanged to AbstractMapView.
     */
    public SurfaceMapView(@NonNull final Context context, final int mapType, final MapOptions2 options, final String api) {
        super(context, mapType, options, api);
    }

    @Deprecated
    public SurfaceMapView(@NonNull final Context context) {
        super(context);
    }

    /**
     * Deprecated SDK
     */
    @Deprecated
    public interface SurfaceTouchListener extends MapEventCallback {
    }

    @Override
    public int getMapRenderType() {
        return 0;
    }

    @Override
    public void setOnMapTouchListener(final MapEventCallback listener) {
        super.setOnMapTouchListener(listener);
    }

    @Deprecated
    public void setOnMapTouchListener(final SurfaceTouchListener listener) {
        // The cast picks the MapEventCallback overload; without it the call would resolve to this
        // same method and recurse without end.
        setOnMapTouchListener((MapEventCallback) listener);
    }
}
