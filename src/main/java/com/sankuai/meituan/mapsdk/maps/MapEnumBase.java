/*
 * Plain holder: name and ordinal are fixed at construction, while value and mapType are public,
 * mutable and 0 until set.
 */
package com.sankuai.meituan.mapsdk.maps;

/**
 * Base of the SDK's enum-like values: a name, an ordinal, a numeric value and the map type it belongs to.
 */
public class MapEnumBase {
    public final String name;
    public final int ordinal;
    public int value;
    public int mapType;

    public MapEnumBase(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
}
