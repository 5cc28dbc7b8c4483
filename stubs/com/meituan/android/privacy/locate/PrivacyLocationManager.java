// Stand-in for the privacy-compliance SDK's location part (com.meituan.android.privacy.locate): last locations handed out
// under a caller token. A fix comes from the system's last known locations (when the app may read them); the newest
// is given.
package com.meituan.android.privacy.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.singleton.c;

public class PrivacyLocationManager {
    private static final PrivacyLocationManager INSTANCE = new PrivacyLocationManager();

    private volatile MtLocation reported;

    public static PrivacyLocationManager getInstance() {
        return INSTANCE;
    }

    public MtLocation getLastLocation(String token) {
        return getLastLocation(token, c.b());
    }

    MtLocation getLastLocation(String token, Context context) {
        MtLocation best = reported;
        if (context != null) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    for (String provider : lm.getProviders(true)) {
                        Location l = lm.getLastKnownLocation(provider);
                        if (l != null && (best == null || l.getTime() > best.getTime())) {
                            best = new MtLocation(l);
                        }
                    }
                }
            } catch (SecurityException e) {
                // no location permission: only reported fixes
            }
        }
        return best;
    }
}
