/*
 * A CREATOR typed to this subclass makes unparcelling produce this class rather than the base,
 * while the parcel layout is whatever the superclass constructor reads.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;

/**
 * A point on the map: latitude and longitude in degrees. The renderer's LatLng holds the values,
 * equality and parcelling; this type keeps its own CREATOR and text.
 */
public class LatLng extends com.meituan.mtmap.rendersdk.LatLng {

    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }

    protected LatLng(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds through the protected Parcel constructor, which defers to the superclass for the
     * field order.
     */
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    @Override
    public String toString() {
        // Example: (39.9, 116.4) prints as lat/lng: (39.9,116.4).
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
