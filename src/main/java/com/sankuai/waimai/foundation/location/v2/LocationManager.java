/*
 * Answers the location in use by checking, in order, the debug kit's simulated point, the last fix
 * requestLocation stored, and the SDK's last known fix. requestLocation runs a one-shot loader and
 * stores a non-null result in the volatile location field, which getLocation reads.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoaderConfig;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.privacy.locate.PrivacyLocator;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock.GpsMockSettings;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock.MockLocationPrefs;
import com.sankuai.waimai.foundation.location.v2.callback.LocationListener;

/**
 * The waimai location in use and the device's actual location. Both start as the last fix the
 * location SDK has; requestLocation asks it again and keeps the answer. While the debug kit's
 * position simulation is on and holds a point, that point is the location in use.
 */
public class LocationManager {
    /**
     * Caller token the waimai modules read locations under.
     */
    public static final String TOKEN = "com.sankuai.waimai:platform-mt";
    public static final LocationManager instance = new LocationManager();

    /**
     * Volatile because the loader callback writes it and other threads read it. It stays null
     * until a request returns a fix.
     */
    public volatile MtLocation location;

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * The location in use: the last one requested, else the device's last fix; null when none is
     * known.
     */
    public MtLocation getLocation() {
        // The simulated point wins over any real fix while the simulation is on.
        MtLocation mock = getMockLocation();
        if (mock != null) {
            return mock;
        }
        MtLocation current = location;
        return current != null ? current : getActualLocation();
    }

    /**
     * The position simulation's point (GpsMockSettings, MockLocationPrefs), or null when it is off
     * or holds none.
     */
    public MtLocation getMockLocation() {
        Context context = AppContextProvider.getContext();
        if (context == null || !GpsMockSettings.isGpsMockOpen()) {
            return null;
        }
        double[] point = MockLocationPrefs.getMockLocation(context);
        // NaN in either slot marks an unset point. Slot 0 is longitude and slot 1 latitude, so
        // MockLocationPrefs must supply them in that order.
        if (Double.isNaN(point[0]) || Double.isNaN(point[1])) {
            return null;
        }
        MtLocation mock = new MtLocation("mock");
        mock.setLongitude(point[0]);
        mock.setLatitude(point[1]);
        return mock;
    }

    public MtLocation getActualLocation() {
        return PrivacyLocationManager.getInstance().getLastLocation(TOKEN);
    }

    /**
     * Asks the location SDK for a fix for business (tagged with the asking page) and keeps it as
     * the location in use. With refresh false a known location is kept.
     */
    public void requestLocation(LocationListener listener, boolean refresh, String business, ActivityTag activityTag) {
        // With refresh false and a fix already stored, nothing is requested and the stored fix
        // stays.
        if (!refresh && location != null) {
            return;
        }
        Context context = AppContextProvider.getContext();
        // A null business falls back to the shared TOKEN as the caller token.
        String token = business != null ? business : TOKEN;
        Loader<MtLocation> loader = PrivacyLocator.create(context, token, PrivacyLocationManager.getInstance())
                .createLoader(context, LoaderConfig.LoadStrategy.normal);
        // If no loader can be created, the request ends with the stored location unchanged.
        if (loader == null) {
            return;
        }
        loader.registerListener(0, new Loader.OnLoadCompleteListener<MtLocation>() {
            @Override
            public void onLoadComplete(Loader<MtLocation> l, MtLocation result) {
                // Stopping and unregistering after the first answer makes the load one-shot, so
                // later fixes do not keep overwriting location.
                l.stopLoading();
                l.unregisterListener(this);
                // A null answer keeps the previous location.
                if (result != null) {
                    location = result;
                }
            }
        });
        loader.startLoading();
    }
}
