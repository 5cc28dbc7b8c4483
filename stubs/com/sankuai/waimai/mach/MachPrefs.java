// Stand-in for the Mach template engine's debug preferences (com.sankuai.waimai.mach): values live in the
// SharedPreferences file named by the channel; the debug switches live in the channel "mach_debug_settings".
package com.sankuai.waimai.mach;

import android.content.Context;
import android.content.SharedPreferences;

public class MachPrefs {
    private static final String DEBUG_CHANNEL = "mach_debug_settings";

    private static SharedPreferences prefs(Context context, String channel) {
        return context.getApplicationContext().getSharedPreferences(channel, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String channel, String key, String defValue) {
        return prefs(context, channel).getString(key, defValue);
    }

    public static void putString(Context context, String channel, String key, String value) {
        prefs(context, channel).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String channel, String key, boolean defValue) {
        return prefs(context, channel).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String channel, String key, boolean value) {
        prefs(context, channel).edit().putBoolean(key, value).apply();
    }

    public static boolean isMachEnvEnabled(Context context) {
        return getBoolean(context, DEBUG_CHANNEL, "mach_env", false);
    }

    public static void setMachEnvEnabled(Context context, boolean enabled) {
        putBoolean(context, DEBUG_CHANNEL, "mach_env", enabled);
    }

    public static boolean isShowLabelEnabled(Context context) {
        return getBoolean(context, DEBUG_CHANNEL, "show_label", false);
    }

    public static void setShowLabelEnabled(Context context, boolean enabled) {
        putBoolean(context, DEBUG_CHANNEL, "show_label", enabled);
    }

    public static boolean isFeedEnabled(Context context) {
        return getBoolean(context, DEBUG_CHANNEL, "feed", false);
    }

    public static void setFeedEnabled(Context context, boolean enabled) {
        putBoolean(context, DEBUG_CHANNEL, "feed", enabled);
    }

    public static boolean isAdEventEnabled(Context context) {
        return getBoolean(context, DEBUG_CHANNEL, "ad_event", false);
    }

    public static void setAdEventEnabled(Context context, boolean enabled) {
        putBoolean(context, DEBUG_CHANNEL, "ad_event", enabled);
    }

    public static boolean isForcePresetTemplate(Context context) {
        return getBoolean(context, DEBUG_CHANNEL, "force_preset_template", false);
    }

    public static void setForcePresetTemplate(Context context, boolean enabled) {
        putBoolean(context, DEBUG_CHANNEL, "force_preset_template", enabled);
    }
}
