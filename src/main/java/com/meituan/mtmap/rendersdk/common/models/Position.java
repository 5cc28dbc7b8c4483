/*
 * A GeoJSON position stored in coordinate-array order, with NaN as the marker for a missing
 * altitude. fromCoordinates and getCoordinates convert between arrays and positions, so [10.5,
 * 20.25] round-trips with no altitude and [10.5, 20.25, 30.0] keeps 30.0.
 */
package com.meituan.mtmap.rendersdk.common.models;

import java.util.Arrays;

/**
 * One GeoJSON position: longitude, latitude and an optional altitude (NaN when absent), in that order as in
 * GeoJSON coordinate arrays.
 */
public class Position {
    public final double longitude;
    public final double latitude;
    public final double altitude;

    public Position(double longitude, double latitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    /**
     * From a GeoJSON coordinate array [longitude, latitude] or [longitude, latitude, altitude].
     */
    public static Position fromCoordinates(double[] coordinates) {
        if (coordinates == null || coordinates.length < 2) {
            throw new IllegalArgumentException("a position needs longitude and latitude: " + Arrays.toString(coordinates));
        }
        // Elements after the third are ignored.
        return new Position(coordinates[0], coordinates[1], coordinates.length > 2 ? coordinates[2] : Double.NaN);
    }

    public boolean hasAltitude() {
        // An altitude explicitly given as NaN is also read as absent.
        return !Double.isNaN(altitude);
    }

    /** The GeoJSON coordinate array of this position. */
    public double[] getCoordinates() {
        return hasAltitude() ? new double[]{longitude, latitude, altitude} : new double[]{longitude, latitude};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Position)) {
            return false;
        }
        Position other = (Position) o;
        // Double.compare counts NaN as equal to NaN, so two positions without altitude compare
        // equal, which == alone would not give.
        return Double.compare(longitude, other.longitude) == 0 && Double.compare(latitude, other.latitude) == 0
                && Double.compare(altitude, other.altitude) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new double[]{longitude, latitude, altitude});
    }

    @Override
    public String toString() {
        // Prints only the coordinates present, for example [10.5, 20.25].
        return Arrays.toString(getCoordinates());
    }
}
