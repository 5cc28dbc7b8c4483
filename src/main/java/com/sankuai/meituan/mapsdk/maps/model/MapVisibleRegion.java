/*
 * Wrapper holding one VisibleRegion in a public final field; the constructor accepts null without
 * checking.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.core.VisibleRegion;

/**
 * The part of the map the view shows, as returned by a map projection.
 */
public class MapVisibleRegion {
    public final VisibleRegion visibleRegion;

    public MapVisibleRegion(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }
}
