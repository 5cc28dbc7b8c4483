/*
 * Each constant carries an integer code; codes 0 to 5 follow declaration order, while UnKnown uses
 * -1 so it never collides with a real type.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Geometry of a render feature, with the renderer's type code (RenderEngine.getFeatureType maps codes 0..5 back).
 */
public enum GeometryType {
    Point(0),
    MultiPoint(1),
    Line(2),
    MultiLine(3),
    Polygon(4),
    MultiPolygon(5),
    UnKnown(-1);

    private final int value;

    GeometryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
