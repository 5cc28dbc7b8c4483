/*
 * Static holder filled by init and read everywhere else. Every getter tolerates a call before
 * init, returning null or an empty string. The volatile context is read once into a local, so a
 * concurrent init cannot change it partway through a method.
 */
package com.sankuai.meituan.mapsdk.mapcore;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * The map SDK's hold on the app: the application context, the device id and the signed-in user's id, and the SDK's
 * services looked up by name.
 */
public final class MapContext {
    /** getService name of the SDK's SharedPreferences. */
    public static final String STORAGE_PREFERENCES = "STORAGE_PREFERENCES";
    private static final String PREFERENCES_NAME = "mtmap_sdk_preferences";

    private static volatile Context context;
    private static volatile String userId = "";

    private MapContext() {
    }

    public static void init(Context appContext) {
        // Prefers the application context, so a passed Activity is not held for the app's
        // lifetime; falls back to the argument when getApplicationContext returns null.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** Null until init. */
    public static Context getContext() {
        return context;
    }

    public static String getUserId() {
        return userId;
    }

    /** The device id (UUID) of the app, or "" before init. */
    public static String getUuid() {
        Context c = context;
        if (c == null) {
            return "";
        }
        // Reads only the locally cached id; a null from the cache becomes the empty string.
        String uuid = GetUUID.getInstance().loadUUIDFromLocalCacheInstant(c);
        return uuid == null ? "" : uuid;
    }

    /**
     * The SDK service of that name: STORAGE_PREFERENCES gives the SDK's SharedPreferences. Null for other names and
     * before init.
     */
    public static Object getService(String name) {
        Context c = context;
        if (c == null) {
            return null;
        }
        if (STORAGE_PREFERENCES.equals(name)) {
            // MODE_PRIVATE limits the file to this app. Each call asks the framework again rather
            // than caching the preferences object.
            return c.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }
}
