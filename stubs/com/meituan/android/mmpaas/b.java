// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): one property area, a real map with change listeners.
package com.meituan.android.mmpaas;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {
    private static final Object NULL = new Object();

    private final String name;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final List<j> listeners = new CopyOnWriteArrayList<>();

    public b(String name) {
        this.name = name;
    }

    /**
     * The value stored under key, or def when there is none. A stored number is given back in the
     * numeric type of def (an int put is read back as a long when def is a long).
     */
    @SuppressWarnings("unchecked")
    public <T> T a(String key, T def) {
        Object v = values.get(key);
        if (v == null || v == NULL) {
            return def;
        }
        if (def instanceof Number && v instanceof Number && def.getClass() != v.getClass()) {
            Number n = (Number) v;
            if (def instanceof Long) {
                return (T) Long.valueOf(n.longValue());
            } else if (def instanceof Integer) {
                return (T) Integer.valueOf(n.intValue());
            } else if (def instanceof Double) {
                return (T) Double.valueOf(n.doubleValue());
            } else if (def instanceof Float) {
                return (T) Float.valueOf(n.floatValue());
            } else if (def instanceof Short) {
                return (T) Short.valueOf(n.shortValue());
            } else if (def instanceof Byte) {
                return (T) Byte.valueOf(n.byteValue());
            }
        }
        if (def != null && !def.getClass().isInstance(v)) {
            if (def instanceof String) {
                return (T) String.valueOf(v);
            }
            return def;
        }
        return (T) v;
    }

    /** Stores value under key; listeners are told when the value really changed. */
    public void b(String key, Object value) {
        Object stored = value == null ? NULL : value;
        Object old = values.put(key, stored);
        if (old == null ? stored != NULL : !old.equals(stored)) {
            for (j listener : listeners) {
                listener.a(this, key);
            }
        }
    }

    public void c(j listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public String toString() {
        return "b{" + name + "=" + values + "}";
    }
}
