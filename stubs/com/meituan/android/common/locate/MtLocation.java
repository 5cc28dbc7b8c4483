// Stand-in for the location SDK (com.meituan.android.common.locate): a location fix; status code 0 means a good fix.
package com.meituan.android.common.locate;

import android.location.Location;

public class MtLocation extends Location {
    public MtLocation(String provider) {
        super(provider);
    }

    public MtLocation(Location location) {
        super(location);
    }

    public int getStatusCode() {
        return statusCode;
    }

    private int statusCode;
}
