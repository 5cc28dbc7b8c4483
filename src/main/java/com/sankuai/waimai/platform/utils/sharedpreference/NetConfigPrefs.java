/*
 * Reads the server-given net switches from one TypedPreferences store. Each getter goes to the
 * store when called, and nothing is cached in this class. The boolean switches read as false when
 * their key is absent, while the path and host sets come from getStringSet with no default given
 * here.
 */
package com.sankuai.waimai.platform.utils.sharedpreference;

import com.sankuai.waimai.foundation.utils.TypedPreferences;

import java.util.Set;

/**
 * Network switches that the server config hands down, kept in the "waimai_net_config" store.
 * Path sets are empty and switches off until stored.
 */
public class NetConfigPrefs {
    /**
     * These strings are the key names in the store, so renaming one loses any value already saved
     * under the old name.
     */
    public static final String BACK_CITY_ID_ENABLED = "back_city_id_enabled";
    public static final String BACK_CITY_ID_URL_PATTERNS = "back_city_id_url_patterns";
    public static final String LOCATION_EXCLUDED_PATHS = "location_excluded_paths";
    public static final String UTM_EXCLUDED_PATHS = "utm_excluded_paths";
    public static final String REUSE_FINGERPRINT_PATHS = "reuse_fingerprint_paths";
    public static final String LOCATION_DISABLED_HOSTS = "location_disabled_hosts";
    public static final String FAIL_OVER_HOSTS = "fail_over_hosts";
    public static final String PWH_ENABLED = "pwh_enabled";

    public static final TypedPreferences<String> sp = new TypedPreferences<>("waimai_net_config");

    /**
     * An absent key reads as false, so this switch stays off until the config stores it.
     */
    public static boolean isBackCityIdEnabled() {
        return sp.getBoolean(BACK_CITY_ID_ENABLED, false);
    }

    public static Set<String> getBackCityIdUrlPatterns() {
        return sp.getStringSet(BACK_CITY_ID_URL_PATTERNS);
    }

    public static Set<String> getLocationExcludedPaths() {
        return sp.getStringSet(LOCATION_EXCLUDED_PATHS);
    }

    public static Set<String> getUtmExcludedPaths() {
        return sp.getStringSet(UTM_EXCLUDED_PATHS);
    }

    public static Set<String> getReuseFingerprintPaths() {
        return sp.getStringSet(REUSE_FINGERPRINT_PATHS);
    }

    public static Set<String> getLocationDisabledHosts() {
        return sp.getStringSet(LOCATION_DISABLED_HOSTS);
    }

    /**
     * FailOverUtils matches URL hosts against this set exactly, and NetSwitchConfig does the same
     * with the location-disabled set.
     */
    public static Set<String> getFailOverHosts() {
        return sp.getStringSet(FAIL_OVER_HOSTS);
    }

    public static boolean isPwhEnabled() {
        return sp.getBoolean(PWH_ENABLED, false);
    }
}
