/*
 * Converts between geographic coordinates and a square plane using the spherical Mercator
 * projection, scaled by worldSize. x grows eastward, from longitude -180 at 0 to 180 at worldSize.
 * y grows southward, with the equator at worldSize / 2. Both methods return null for null input.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MercatorProjection {
    /**
     * Shared instance built with the fixed world size given here.
     */
    public static final MercatorProjection defaultProjection = new MercatorProjection(
            4.0074155889191404E07);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Edge length of the square plane; both conversions scale by it.
     */
    public double worldSize;

    public MercatorProjection(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6480868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6480868);
        } else {
            this.worldSize = d;
        }
    }

    public LatLng pointToLatLng(PointD pointD) {
        Object[] objArr = {pointD};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14145332)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14145332);
        } else if (pointD == null) {
            return null;
        } else {
            double d = pointD.x;
            double d2 = this.worldSize;
            // Inverse of latLngToPoint: longitude = 360 * (x / W - 0.5) and latitude = 90 - 2 *
            // atan(exp(pi * (2y / W - 1))) in degrees. y = W / 2 gives latitude 0, and y = 0 gives
            // about 85.05, the top edge.
            return new LatLng(90.0d - (Math.toDegrees(
                    Math.atan(Math.exp(-(0.5d - (pointD.y / d2))
                            * 2.0d * 3.141592653589793d)) * 2.0d)),
                    360.0d * ((d / d2) - 0.5d));
        }
    }

    public PointD latLngToPoint(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11127640)) {
            return (PointD) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11127640);
        } else if (latLng == null) {
            return null;
        } else {
            // x = (0.5 + lon / 360) * W and y = (0.5 - ln((1 + sin lat) / (1 - sin lat)) / (4 pi))
            // * W, so (0, 0) maps to (W / 2, W / 2). At the poles the ratio becomes zero or
            // infinite, y becomes infinite, and inputs are not clamped.
            return new PointD((0.5d + (latLng.longitude / 360.0d)) * this.worldSize,
                    (((Math.log((Math.sin(Math.toRadians(latLng.latitude)) + 1.0d) / (1.0d
                            - Math.sin(Math.toRadians(latLng.latitude)))) * 0.5d)
                            / (-6.283185307179586d)) +
                            0.5d) * this.worldSize);
        }
    }
}
