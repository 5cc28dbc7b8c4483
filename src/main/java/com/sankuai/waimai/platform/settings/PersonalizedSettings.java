/*
 * Reads two booleans from the waimai_personalized_settings store through one shared instance and
 * turns each into the string form requests carry.
 */
package com.sankuai.waimai.platform.settings;

import com.sankuai.waimai.foundation.utils.TypedPreferences;

/**
 * The user's personalization switches, sent with every request as "1" (on) or "0" (off). Both are
 * on until the user turns them off.
 */
public class PersonalizedSettings {
    public static final String CONTENT_SWITCH = "content_personalized_switch";
    public static final String AD_SWITCH = "ad_personalized_switch";
    public static final PersonalizedSettings instance = new PersonalizedSettings();

    /**
     * The keys are CONTENT_SWITCH and AD_SWITCH; whatever writes these switches must use the same
     * store name and keys.
     */
    public final TypedPreferences<String> sp = new TypedPreferences<>("waimai_personalized_settings");

    public static PersonalizedSettings getInstance() {
        return instance;
    }

    public String getContentPersonalizedSwitch() {
        // A missing key reads as true, so before anything is stored both switches are sent as "1".
        return sp.getBoolean(CONTENT_SWITCH, true) ? "1" : "0";
    }

    public String getAdPersonalizedSwitch() {
        return sp.getBoolean(AD_SWITCH, true) ? "1" : "0";
    }
}
