/*
 * Location provider contract: a listener is attached with setLocationListener and the source is
 * stopped with deactivate. ExtendedLocationListener extends the deprecated LocationListener with a
 * LocationInfo callback.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

import com.sankuai.meituan.mapsdk.maps.model.LocationInfo;

public interface LocationSource {
    @Deprecated
    interface LocationListener {
        @Deprecated
        void onLocationChanged(Location location);
    }

    public interface ExtendedLocationListener extends LocationSource.LocationListener {
        void onLocationInfo(LocationInfo locationInfo);
    }

    void setLocationListener(LocationListener LocationListener);

    void deactivate();
}
