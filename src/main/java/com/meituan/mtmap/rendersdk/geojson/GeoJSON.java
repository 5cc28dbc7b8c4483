/*
 * Gives every GeoJSON object its type name and its JSON text.
 */
package com.meituan.mtmap.rendersdk.geojson;

/**
 * A GeoJSON object: its "type" member and its JSON text.
 */
public interface GeoJSON {
    String getType();

    String toJson();
}
