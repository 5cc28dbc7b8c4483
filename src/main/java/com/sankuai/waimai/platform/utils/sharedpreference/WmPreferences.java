/*
 * Reads and writes the app model as an int under one key of the waimai_preferences store.
 */
package com.sankuai.waimai.platform.utils.sharedpreference;

import com.sankuai.waimai.foundation.utils.TypedPreferences;

/**
 * General waimai settings kept in the "waimai_preferences" store.
 */
public class WmPreferences {
    public static final String APP_MODEL = "app_model";
    public static final TypedPreferences<String> sp = new TypedPreferences<>("waimai_preferences");

    /**
     * The saved app model, 0 (normal) until one is saved.
     */
    public static int getAppModel() {
        return sp.getInt(APP_MODEL, 0);
    }

    public static void saveAppModel(int model) {
        // Writes to the same store and key that getAppModel reads, so both always refer to one
        // value.
        sp.putInt(APP_MODEL, model);
    }
}
