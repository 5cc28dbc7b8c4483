/*
 * Named integer value that also records the map type current when it is created.
 */
package com.sankuai.meituan.mapsdk.maps;

public class MapEnumValue extends MapEnumBase {

    public MapEnumValue(String name, int value) {
        super(name, value);
        mapType = MapsInitializer.getMapType();
    }
}
