// Stand-in for the Horn remote-config SDK (com.meituan.android.common.horn): keeps configs in memory. There is no server:
// a config exists only once something pushes it (push), and registered callbacks are told then.
package com.meituan.android.common.horn;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Horn {
    private static final Map<String, String> cache = new ConcurrentHashMap<>();
    private static final Map<String, List<HornCallback>> callbacks = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, ?>> queries = new ConcurrentHashMap<>();
    private static final Set<String> debugTypes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private Horn() {
    }

    /** The last value pushed for this config, or null. */
    public static String accessCache(String type) {
        return cache.get(type);
    }

    /** Marks a config as fetched from the debug (test) release. */
    public static void debug(Context context, String type, boolean enable) {
        if (enable) {
            debugTypes.add(type);
        } else {
            debugTypes.remove(type);
        }
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    /** Registers for a config; a value already held is delivered at once. */
    public static void register(String type, HornCallback callback, Map<String, ?> query) {
        if (type == null || callback == null) {
            return;
        }
        List<HornCallback> list = callbacks.get(type);
        if (list == null) {
            callbacks.put(type, list = new CopyOnWriteArrayList<>());
        }
        list.add(callback);
        queries.put(type, query == null ? new HashMap<String, Object>() : new HashMap<String, Object>(query));
        String value = cache.get(type);
        if (value != null) {
            callback.onChanged(true, value);
        }
    }

    /** Delivers a config value (what the server would send): stores it and tells every registered callback. */
    public static void push(String type, String value) {
        if (value == null) {
            cache.remove(type);
        } else {
            cache.put(type, value);
        }
        List<HornCallback> list = callbacks.get(type);
        if (list != null) {
            for (HornCallback callback : new ArrayList<>(list)) {
                callback.onChanged(value != null, value);
            }
        }
    }
}
