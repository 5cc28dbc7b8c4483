package com.meituan.mtmap.rendersdk;

/**
 * What the renderer tells its map: a map change (by code), a frame to draw, and that geojson sources are to be synced.
 */
public interface MapObserver {
    void onMapChange(int change);

    void onUpdate();

    void onMapSyncGeojsonSource();
}
