/*
 * Latitude/longitude box with null-tolerant validity, containment, equality and hashing, plus a
 * builder that widens a box point by point. Validity requires the west longitude to be no greater
 * than the east, so a box whose west exceeds its east is invalid and contains nothing.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A latitude/longitude box given by its south-west and north-east corners.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * True when both corners are set and the south-west corner is not north or east of the north-east one.
     */
    public boolean isValid() {
        return southwest != null && northeast != null
                && southwest.latitude <= northeast.latitude && southwest.longitude <= northeast.longitude;
    }

    public boolean contains(LatLng latLng) {
        // Edges are inclusive on all four sides, and an invalid box contains nothing. Example: the
        // box (0,0)-(10,10) contains (10,5) but not (10.1,5).
        return isValid() && latLng != null
                && latLng.latitude >= southwest.latitude && latLng.latitude <= northeast.latitude
                && latLng.longitude >= southwest.longitude && latLng.longitude <= northeast.longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        // Corners compare with the renderer LatLng's equals; two boxes whose corners are both null
        // are equal.
        return (southwest == null ? other.southwest == null : southwest.equals(other.southwest))
                && (northeast == null ? other.northeast == null : northeast.equals(other.northeast));
    }

    @Override
    public int hashCode() {
        // Combines the two corner hashes with multiplier 31, counting a null corner as 0, which
        // stays consistent with equals.
        return 31 * (southwest == null ? 0 : southwest.hashCode()) + (northeast == null ? 0 : northeast.hashCode());
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /**
     * Grows a box over the points included. With no point included, build() gives a box without corners, which is
     * not valid.
     */
    public static final class Bounds {
        /**
         * Starting at opposite infinities lets the first included point set all four edges at
         * once.
         */
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        /** Null points are skipped. */
        public Bounds include(LatLng point) {
            if (point != null) {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            // South still above north means no point was ever included. Example: including (1,2)
            // then (3,0) gives south 1, north 3, west 0, east 2, so the corners are (1,0) and
            // (3,2).
            if (south > north) {
                return new LatLngBounds(null, null);
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
