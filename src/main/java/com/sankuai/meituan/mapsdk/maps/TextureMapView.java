/*
 * Map view whose getMapRenderType returns 1, against 0 in SurfaceMapView. A deprecated
 * TextureTouchListener overload forwards to the MapEventCallback registration in AbstractMapView.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapEventCallback;
import com.sankuai.meituan.mapsdk.maps.model.MapOptions2;

public class TextureMapView extends AbstractMapView {

    /**
     * The map type, options and api string are passed through to AbstractMapView.
     */
    public TextureMapView(@NonNull final Context context, final int mapType, final MapOptions2 options, final String api) {
        super(context, mapType, options, api);
    }

    @Deprecated
    public TextureMapView(@NonNull final Context context) {
        super(context);
    }

    @Override
    public int getMapRenderType() {
        return 1;
    }

    /**
     * Deprecated SDK
     */
    @Deprecated
    public interface TextureTouchListener extends MapEventCallback {
    }

    @Deprecated
    public void setOnMapTouchListener(final TextureTouchListener listener) {
        // Calling through super goes straight to the superclass registration, so this method
        // cannot call itself.
        super.setOnMapTouchListener(listener);
    }
}
