// Stand-in for React Native (com.facebook.react.bridge): an array read from JavaScript.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    /** A plain copy: nested maps and arrays become HashMap and ArrayList. */
    ArrayList<Object> toArrayList();
}
