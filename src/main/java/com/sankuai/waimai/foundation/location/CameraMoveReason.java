/*
 * Lazily loads and caches the first registered LocationProvider, once per process.
 */
package com.sankuai.waimai.foundation.location;

import com.sankuai.meituan.serviceloader.ServiceRegistry;

import java.util.List;

/**
 * Holds the app's LocationProvider: the first implementation registered in the service table,
 * looked up on first use; null when the app registers none.
 */
public class CameraMoveReason {
    public static volatile LocationProvider locationProvider;
    public static volatile boolean loaded;

    public static LocationProvider getLocationProvider() {
        if (!loaded) {
            synchronized (CameraMoveReason.class) {
                if (!loaded) {
                    List<LocationProvider> providers = ServiceRegistry.loadServices(LocationProvider.class, null);
                    if (providers != null && !providers.isEmpty()) {
                        locationProvider = providers.get(0);
                    }
                    // This is set even when nothing was found, and only after locationProvider is
                    // written. The volatile read of loaded therefore publishes the provider, and a
                    // missing provider is not looked up again.
                    loaded = true;
                }
            }
        }
        return locationProvider;
    }
}
