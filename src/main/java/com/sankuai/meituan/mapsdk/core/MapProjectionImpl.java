/*
 * Converts between geographic coordinates and screen pixels for one map view by delegating to that
 * view's render engine. It also derives the visible region from the four view corners. Each method
 * asks PatchProxy first. The conversion methods then return null, or 0.0 for scale, when the input
 * is null or the view is destroyed, instead of calling the engine. getVisibleRegion reuses
 * fromScreenLocation for each corner, so those guards apply per corner.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Point;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.MapProjection;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapVisibleRegion;

/**
 * Provide projection and math methods, through which user can do the transferring between realworld location and screen location.
 *
 */
public class MapProjectionImpl implements MapProjection {

    /** 补丁信息 */
    public static ChangeQuickRedirect changeQuickRedirect;

    // MapView实现
    public MapViewImpl mapView;

    /**
     * Create a instance of  MapProjection.
     *
     * @param mapView map instance corresponding to the view
     */
    public MapProjectionImpl(MapViewImpl mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, 15481024)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, 15481024);
            return;
        }
        // Only getVisibleRegion tests mapView for null; the other methods call it directly and
        // assume it is set.
        this.mapView = mapView;
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, 6383173)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, 6383173);
        }
        if (point == null || mapView.isDestroyed()) {
            return null;
        }
        // The engine takes float coordinates; for example, pixel (120, 48) becomes (120.0f,
        // 48.0f).
        PointF pointF = new PointF(point.x, point.y);
        LatLng latlng = mapView.getRenderEngine().fromScreenLocation(pointF);

        return latlng;

    }

    public float getViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15449966)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15449966);
        }

        // The int width is widened to float; there is no destroyed check here, unlike the
        // conversion methods.
        return mapView.getWidth();
    }

    public float getViewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15336132)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15336132);
        }
        return mapView.getHeight();
    }

    @Override
    public MapVisibleRegion getVisibleRegion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3619009)) {
            return (MapVisibleRegion) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3619009);
        }

        if (mapView == null || mapView.isDestroyed()) {
            return null;
        }
        // Each corner is added to this builder, so the bounds are derived from all four points
        // rather than two opposite corners.
        LatLngBounds.Bounds builder = new LatLngBounds.Bounds();
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // Far means the top row (y = 0) and near the bottom row (y = height); for a 1080x1920
        // view, farRight is (1080, 0) and nearLeft is (0, 1920).
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        builder.include(farLeft)
                .include(farRight)
                .include(nearRight)
                .include(nearLeft);
        // The VisibleRegion constructor takes far-left, far-right, near-left, near-right, which
        // differs from the order the corners were included above.
        return new MapVisibleRegion(new VisibleRegion(farLeft, farRight, nearLeft, nearRight, builder.build()));
    }

    @Override
    public double getScaleAt(double latitude, double longitude) {
        if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, 8883210)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, 8883210);
        }

        if (mapView.isDestroyed()) {
            // A destroyed view yields 0.0 without querying the engine.
            return 0.0;
        }
        return mapView.getRenderEngine().getScaleAt(latitude, longitude);
    }

    @Override
    public Point toScreenLocation(final LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 13239216)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 13239216);
        }

        if (latLng == null || mapView.isDestroyed()) {
            return null;
        }

        // The engine returns a Point directly, so no conversion is needed.
        Point point = mapView.getRenderEngine().toScreenLocation(latLng);
        return point;

    }
}
