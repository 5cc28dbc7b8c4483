package com.sankuai.meituan.mapsdk.core.render.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Render properties of a map element, by numeric key (layer properties) or by name.
 */
public class PropertyMap {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public void setInt(int key, int value) {
        values.put(key, value);
    }

    public void setFloat(int key, float value) {
        values.put(key, value);
    }

    public void setFloatArray(int key, float[] value) {
        values.put(key, value);
    }

    public void setBoolean(int key, boolean value) {
        values.put(key, value);
    }

    public void setProperty(String name, Object value) {
        values.put(name, value);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
