/*
 * Static geometry helpers for building shapes on the map. createBounds turns a size in meters into
 * a lat/lng box with a spherical approximation. createCirclePoints lays out a ring of points in
 * projected space and converts them back. toCornerPoints projects a box's corners, and the last
 * two helpers use MercatorProjection.defaultProjection.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.mapcore.utils.PointD;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class GeoUtils {
    public static final float[] unitDiagonal = {1, 1};
    public static final float[] unitX = {1, 0};
    public static final MercatorProjection mercatorProjection = new MercatorProjection(6.378E06);

    /**
     * Approximates bounds of the given width and height (in meters) around the center.
     */
    public static LatLngBounds createBounds(LatLng center, float width, float height) {
        // Longitude degrees shrink with cos(latitude), which diverges near the poles. For a 2000 m
        // width at the equator, dx = 1000 / 6.367E06 rad ≈ 0.009°.
        double dx = width / 2 / (6.367E06 * Math.cos(toRadians(center.latitude))) * 180.0 / Math.PI;
        double dy = height / 2 / 6.367E06 * 180.0 / Math.PI;
        return new LatLngBounds(new LatLng(center.latitude - dy, center.longitude - dx), new LatLng(center.latitude + dy, center.longitude + dx));
    }

    public static List<LatLng> createCirclePoints(LatLng center, double radius, int latlngCount) {
        PointD pointD = MercatorProjection.defaultProjection.latLngToPoint(center);
        List<PointD> list = new ArrayList<>();
        // latlngCount must be 1 to 360 for a positive step; zero throws ArithmeticException.
        // Non-divisors round the step down, e.g. 7 gives a step of 51 and points at 0, 51 … 357,
        // which is 8 points.
        int edgeCount = 360 / latlngCount;
        for (int degree = 0; degree < 360; degree += edgeCount) {
            // Switch from polar coordinates to Cartesian coordinates:
            double radianAngle = degree * java.lang.Math.PI / 180.0;
            // radius is added in the projection's point units, not in meters.
            double dx = java.lang.Math.cos(radianAngle) * radius;
            double dy = java.lang.Math.sin(radianAngle) * radius;
            list.add(new PointD(pointD.x + dx, pointD.y + dy));
        }
        List<LatLng> out = new ArrayList<>();
        for (PointD p : list) {
            out.add(MercatorProjection.defaultProjection.pointToLatLng(p));
        }
        return out;
    }

    public static PointD[] toCornerPoints(LatLngBounds latLngBounds) {
        // Corners run north-west, north-east, south-east, south-west.
        PointD[] corners = new PointD[4];
        corners[0] = MercatorProjection.defaultProjection.latLngToPoint(new LatLng(latLngBounds.northeast.latitude,
                latLngBounds.southwest.longitude));
        corners[1] = MercatorProjection.defaultProjection.latLngToPoint(new LatLng(latLngBounds.northeast.latitude,
                latLngBounds.northeast.longitude));
        corners[2] = MercatorProjection.defaultProjection.latLngToPoint(new LatLng(latLngBounds.southwest.latitude,
                latLngBounds.northeast.longitude));
        corners[3] = MercatorProjection.defaultProjection.latLngToPoint(new LatLng(latLngBounds.southwest.latitude,
                latLngBounds.southwest.longitude));
        return corners;
    }

    /**
     * Converts degrees to radians.
     */
    public static double toRadians(double angdeg) {
        // e.g. 180 gives π.
        return angdeg * Math.PI / 180.0;
    }
}
