/*
 * Read-only view of a location fix: coordinates, bearing and accuracy.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A location fix as the map's location layer reads it.
 */
public interface LocationInfo {
    double getLatitude();

    double getLongitude();

    float getBearing();

    float getAccuracy();
}
