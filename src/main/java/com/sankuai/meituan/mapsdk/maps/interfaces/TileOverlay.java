/*
 * Tile overlay that adds reload to the Overlay methods it redeclares.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 地图实现层提供的接口，这些接口并不向外层提供
 */
public interface TileOverlay extends Overlay {
    @Override
    void setZIndex(float zIndex);

    void reload();

    @Override
    void remove();
}
