/*
 * Adds get and set access to the coordinates, typed by T.
 */
package com.meituan.mtmap.rendersdk.geojson;

/**
 * A GeoJSON geometry whose "coordinates" member has the type T.
 */
public interface Geometry<T> extends GeoJSON {
    T getCoordinates();

    void setCoordinates(T coordinates);
}
