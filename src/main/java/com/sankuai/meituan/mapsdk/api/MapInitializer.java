/*
 * Only the first non-null context reaches MapContext.init; later map views leave it unchanged.
 * getMapKey prefers a key stored in MapPreferences, but reads that store only after MapContext
 * holds a context, so before the first map view MAP_KEY is returned. realInitMapSDK only logs.
 * getCurPageInfoKey asks PageManager only once statistics are running.
 */
package com.sankuai.meituan.mapsdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.pageinfo.PageManager;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

/**
 * Start-up of the map SDK: the map view hands it the context, and the library loader reports when the engine's
 * native library is in.
 */
public final class MapInitializer {
    /** The map key the host app uses for map requests; a key stored in the map preferences wins over it. */
    public static String MAP_KEY = "";

    /**
     * Private and empty, so the class is used only through its static members.
     */
    private MapInitializer() {
    }

    /**
     * Gives the SDK the application context (MapContext) on the first map view.
     */
    public static void initMapSDK(Context context) {
        if (context != null && MapContext.getContext() == null) {
            MapContext.init(context);
        }
    }

    /**
     * Called once the engine's native library is loaded.
     */
    public static void realInitMapSDK() {
        MapLogger.logInfo("map engine library loaded");
    }

    public static String getMapKey() {
        if (MapContext.getContext() != null) {
            String stored = MapPreferences.getInstance().getMapKey();
            // A stored key that is null or empty falls through to MAP_KEY.
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
        }
        return MAP_KEY;
    }

    /**
     * The statistics page key of the page shown now, or null when statistics are not running.
     */
    public static String getCurPageInfoKey() {
        if (!Statistics.isInitialized()) {
            return null;
        }
        return PageManager.getInstance().getCurrentPage();
    }
}
