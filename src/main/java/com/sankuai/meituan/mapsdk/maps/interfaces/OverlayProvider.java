/*
 * A single getter that returns a LatLngBounds under the name getOverlay.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface OverlayProvider {
    LatLngBounds getOverlay();
}
