// Stand-in for the location SDK (com.meituan.android.common.locate): the locator (d) over a master locator (h). There
// is no location service of the SDK here: a loader it makes delivers the device's last known fix (from the system
// LocationManager) when started, and nothing when the device has none.
package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.c;

public class e implements d {
    private final h master;

    public e(h master) {
        this.master = master;
    }

    @Override
    public Loader<MtLocation> a(Context context, a strategy, c config) {
        return new LastKnownLoader(context);
    }

    static final class LastKnownLoader extends Loader<MtLocation> {
        LastKnownLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            Location best = null;
            try {
                LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                if (manager != null) {
                    for (String provider : manager.getProviders(true)) {
                        Location fix = manager.getLastKnownLocation(provider);
                        if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                            best = fix;
                        }
                    }
                }
            } catch (SecurityException ignored) {
                // no location permission: no fix
            }
            if (best != null) {
                deliverResult(new MtLocation(best));
            }
        }
    }
}
