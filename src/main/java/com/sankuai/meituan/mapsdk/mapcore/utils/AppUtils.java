/*
 * Non-instantiable holder of static helpers.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;

import com.sankuai.meituan.mapsdk.api.MapInitializer;

/**
 * App facts the map SDK sends with its requests and reports.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The map key the app uses (see MapInitializer.getMapKey). */
    public static String getAppKey(Context context) {
        // The context argument is ignored; the key comes from MapInitializer alone.
        return MapInitializer.getMapKey();
    }
}
