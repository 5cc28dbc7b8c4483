/*
 * Ordered bag of properties that keeps insertion order through LinkedHashMap. setProperty and put
 * behave the same, replacing any earlier value under an equal key.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Render properties of a map element, by numeric key (layer properties) or by name.
 */
public class PropertyMap {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public void setProperty(String name, Object value) {
        values.put(name, value);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
