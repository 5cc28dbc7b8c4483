// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage): each channel is a SharedPreferences file of the same name.
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

public class CIPStorageCenter {

    private final SharedPreferences prefs;

    private CIPStorageCenter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static CIPStorageCenter instance(Context context, String channel) {
        return instance(context, channel, 0);
    }

    /** mode is the SDK's storage mode; every mode keeps values in the channel's preferences file. */
    public static CIPStorageCenter instance(Context context, String channel, int mode) {
        CIPStorageCenter center = new CIPStorageCenter(context.getSharedPreferences(channel, Context.MODE_PRIVATE));
        center.channel = channel;
        return center;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean setBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean setLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean setInteger(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean setString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        java.util.Set<String> doubles = new java.util.HashSet<>(prefs.getStringSet(DOUBLE_KEYS, java.util.Collections.<String>emptySet()));
        boolean wasDouble = doubles.remove(key);
        SharedPreferences.Editor editor = prefs.edit().remove(key);
        if (wasDouble) {
            editor.putStringSet(DOUBLE_KEYS, doubles);
        }
        return editor.commit();
    }

    /** Preferences have no double, so its bits go in a long and the key is listed here. */
    private static final String DOUBLE_KEYS = "__cips_double_keys__";

    public boolean setDouble(String key, double value) {
        java.util.Set<String> doubles = new java.util.HashSet<>(prefs.getStringSet(DOUBLE_KEYS, java.util.Collections.<String>emptySet()));
        doubles.add(key);
        return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).putStringSet(DOUBLE_KEYS, doubles).commit();
    }

    /** Every entry of the channel, doubles as Double. */
    public java.util.Map<String, ?> getAll() {
        java.util.Map<String, Object> all = new java.util.HashMap<String, Object>(prefs.getAll());
        Object listed = all.remove(DOUBLE_KEYS);
        if (listed instanceof java.util.Set) {
            for (Object k : (java.util.Set<?>) listed) {
                Object bits = all.get(k);
                if (bits instanceof Long) {
                    all.put((String) k, Double.longBitsToDouble((Long) bits));
                }
            }
        }
        return all;
    }

    /** The channel's name. */
    private String channel;

    private final java.util.Map<CIPStorageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener> changeListeners =
            new java.util.HashMap<>();

    /**
     * Tells the listener of every key changed in this channel. The channel's preferences hold the
     * listener weakly, so the caller keeps it (and this center) alive while it listens.
     */
    public void registerCIPStorageChangeListener(final CIPStorageChangeListener listener) {
        if (listener == null) {
            return;
        }
        SharedPreferences.OnSharedPreferenceChangeListener forward = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                listener.onStorageChanged(channel, StorageConfig.DEFAULT, key);
            }
        };
        synchronized (changeListeners) {
            if (changeListeners.containsKey(listener)) {
                return;
            }
            changeListeners.put(listener, forward);
        }
        prefs.registerOnSharedPreferenceChangeListener(forward);
    }

    public void unregisterCIPStorageChangeListener(CIPStorageChangeListener listener) {
        SharedPreferences.OnSharedPreferenceChangeListener forward;
        synchronized (changeListeners) {
            forward = changeListeners.remove(listener);
        }
        if (forward != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(forward);
        }
    }

    /** A file path of the channel in the app's external files folder (the internal one when there is none). */
    public static java.io.File requestExternalFilePath(Context context, String channel, String path, StorageConfig config) {
        java.io.File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new java.io.File(new java.io.File(new java.io.File(base, "cips"), channel), path);
    }

    /** A file path of the channel in the app's files folder, or its cache folder for cache storage. */
    public static java.io.File requestFilePath(Context context, String channel, String path, StorageConfig config) {
        java.io.File base = config != null && config.cache ? context.getCacheDir() : context.getFilesDir();
        return new java.io.File(new java.io.File(new java.io.File(base, "cips"), channel), path);
    }

    /** The same as requestExternalFilePath with the default storage kind; the channel's folder is made if needed. */
    public static java.io.File requestExternalFilePath(Context context, String channel, String path) {
        java.io.File file = requestExternalFilePath(context, channel, path, StorageConfig.DEFAULT);
        java.io.File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
