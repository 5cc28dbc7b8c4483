// Stand-in for React Native (com.facebook.react.bridge): a map read from JavaScript (string keys; null, boolean, number, string, map, array values).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    /** A plain copy: nested maps and arrays become HashMap and ArrayList. */
    HashMap<String, Object> toHashMap();
}
