/*
 * Feeds location fixes from a loader into a map LocationSource listener. The constructor gets the
 * loader from the shared locator with fixed settings; setLocationListener stores the listener,
 * registers the callback and starts loading; deactivate stops loading, unregisters the callback
 * and clears the listener. Each delivered fix passes through locationCallback, which drops null
 * fixes and fixes with a non-zero status, and copies a heading into the bearing for the gears
 * provider before forwarding. The started flag pairs registration with deactivation, so the
 * callback is registered at most once between deactivations.
 */
package com.meituan.android.mrn.component.map.location;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;

public class MtLocationSource implements LocationSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every delivery; while it is null, fixes are discarded.
     */
    public LocationSource.LocationListener listener;
    public volatile boolean started;
    public android.support.v4.content.Loader<MtLocation> locationLoader;

    public android.support.v4.content.Loader.OnLoadCompleteListener<MtLocation> locationCallback;

    public MtLocationSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11579472)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 11579472);
            return;
        }
        this.started = false;
        this.locationCallback =
                new android.support.v4.content.Loader.OnLoadCompleteListener<MtLocation>() {
                    @Override
                    public void onLoadComplete(@NonNull android.support.v4.content.Loader<MtLocation> loader, @Nullable MtLocation location) {
                        // Copied into a local so the null check and the call below use the same
                        // listener.
                        LocationSource.LocationListener listener = MtLocationSource.this.listener;
                        if (listener != null && location != null) {
                            // Fixes with any status other than 0 are dropped here, and the
                            // listener is not told.
                            if (location.getStatusCode() != 0) {
                                return;
                            }

                            // Gears results carry the heading in their extras
                            Bundle extraBundle = location.getExtras();
                            if ("gears".equalsIgnoreCase(location.getProvider()) && extraBundle != null) {
                                // Bundle.getFloat returns 0 when the key is absent, so a gears fix
                                // without a heading gets bearing 0.
                                location.setBearing(extraBundle.getFloat("heading"));
                            }

                            listener.onLocationChanged(location);
                        }
                    }
                };
        // Building the first MtLocationSource also creates the shared locators through
        // LocatorHolder, and the app context read below must already be set or null is passed.
        com.meituan.android.common.locate.loader.c builder = new com.meituan.android.common.locate.loader.c();
        builder.a("business_id", "biz_mrnmap");
        builder.a("locationTimeout", "10000");
        builder.a("gpsMinDistance", "1");
        builder.a("gpsMinTime", "1000");
        builder.a("deliverInterval", "1000");
        builder.a("isGearsResultNeedBearingForce", "TRUE");
        builder.a("IsGearsResultNeedBearingWhenGpsLost", "TRUE");
        this.locationLoader = LocatorHolder.getLocator().a(AppContextHolder.getAppContext(),
                com.meituan.android.common.locate.d.a.timer, builder);
    }

    @Override
    public void setLocationListener(LocationSource.LocationListener locationListener) {
        Object[] objArr = {locationListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 543846)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 543846);
            return;
        }
        // The new listener replaces the old one even when the loader is null.
        this.listener = locationListener;
        android.support.v4.content.Loader<MtLocation> loader = this.locationLoader;

        if (loader != null) {
            // The callback is handed to the loader only once per start. Later calls skip this and
            // only run startLoading.
            if (!this.started) {
                try {
                    loader.registerListener(0, this.locationCallback);
                } catch (Exception e) {
                }
                // started becomes true even if registerListener threw, so registration is not
                // attempted again until deactivate resets the flag.
                this.started = true;
            }

            loader.startLoading();
        }
    }

    @Override
    public void deactivate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 735907)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 735907);
            return;
        }
        android.support.v4.content.Loader<MtLocation> loader = this.locationLoader;

        // With a null loader nothing is reset, and listener and started keep their values.
        if (loader != null) {
            loader.stopLoading();

            try {
                loader.unregisterListener(this.locationCallback);
            } catch (Exception e) {
            }

            // With listener cleared, the callback drops any fix still delivered. Resetting started
            // makes the next call to setLocationListener pass the callback again.
            this.started = false;
            this.listener = null;
        }
    }
}
