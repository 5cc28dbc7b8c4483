/*
 * Holds a single key of the waimai_platform_preferences store and reads it as a string.
 */
package com.sankuai.waimai.platform.utils.sharedpreference;

import com.sankuai.waimai.foundation.utils.TypedPreferences;

/**
 * Platform settings that remote configs hand down, kept in the "waimai_platform_preferences"
 * store.
 */
public class PlatformPreferences {
    /**
     * The store key; whatever writes the MRN preload config must use this same name for
     * getMrnPreloadConfig to find it.
     */
    public static final String MRN_PRELOAD_CONFIG = "mrn_preload_config";
    public static final TypedPreferences<String> sp = new TypedPreferences<>("waimai_platform_preferences");

    /**
     * The MRN preload config as JSON text, null while none is stored.
     */
    public static String getMrnPreloadConfig() {
        return sp.getString(MRN_PRELOAD_CONFIG, null);
    }
}
