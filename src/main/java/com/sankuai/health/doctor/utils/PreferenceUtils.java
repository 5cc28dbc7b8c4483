/*
 * One shared instance opens the same private preferences file through the given context on every
 * call. Reads return the default when the key is absent.
 */
package com.sankuai.health.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, kept in one SharedPreferences file.
 */
public final class PreferenceUtils {
    public static final String PREFERENCE_NAME = "doctor_preferences";

    public static final PreferenceUtils instance = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return instance;
    }

    public final SharedPreferences getPreferences(Context context) {
        // Any context of the app reaches the same file, since the name is fixed and the mode is
        // private.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but a process death before the write may lose it.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
