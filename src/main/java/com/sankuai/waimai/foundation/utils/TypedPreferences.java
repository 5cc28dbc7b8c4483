/*
 * Gives typed access to a private SharedPreferences file named at construction, fetched from the
 * app context on every call. Keys of any type become names through String.valueOf, so a null key
 * is stored as "null". Reads fall back to the default, and writes are dropped, while no context is
 * available. Writes use apply, so the new value is visible to reads at once and is written to disk
 * in the background.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.AppContextProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A named SharedPreferences file of the app, with keys of type K (the key's toString() is the
 * stored name). Reads give the default while no application context is known.
 */
public class TypedPreferences<K> {
    public final String name;

    public TypedPreferences(String name) {
        this.name = name;
    }

    public SharedPreferences prefs() {
        // Looked up on each call, not cached, so an instance created before the application
        // context exists starts working once it does.
        Context context = AppContextProvider.getContext();
        return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
    }

    public String getString(K key, String defValue) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(String.valueOf(key), defValue) : defValue;
    }

    public int getInt(K key, int defValue) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getInt(String.valueOf(key), defValue) : defValue;
    }

    public boolean getBoolean(K key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getBoolean(String.valueOf(key), defValue) : defValue;
    }

    /**
     * A copy of the stored set, empty when none is stored.
     */
    public Set<String> getStringSet(K key) {
        SharedPreferences sp = prefs();
        Set<String> set = sp != null ? sp.getStringSet(String.valueOf(key), null) : null;
        // The copy matters because the set that getStringSet returns must not be modified; callers
        // may change the returned HashSet freely.
        return set != null ? new HashSet<>(set) : new HashSet<String>(Collections.<String>emptySet());
    }

    public void putString(K key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(String.valueOf(key), value).apply();
        }
    }

    public void putInt(K key, int value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(String.valueOf(key), value).apply();
        }
    }
}
