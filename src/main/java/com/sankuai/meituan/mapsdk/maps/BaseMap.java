/*
 * Fits the map camera around a set of overlays, and routes location, traffic and location-style
 * settings to a shared LocationController. drawOverlays reads the view size from clusterConfig and
 * asks buildBounds for a bounds builder. buildBounds makes eight passes; each pass turns the
 * bounds so far into a per-pixel scale, and per-type collectors add each overlay's points plus
 * padding for icon size, info window or stroke width. The finished bounds go to updateCamera or
 * moveCamera. The location setters create mapController on first use; destroy drops it, and after
 * destroyed is set they return early. Unless selected is true, the controller's own marker and
 * circle are left out of the bounds.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.SystemClock;
import android.view.View;

import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.mapcore.utils.PointD;
import com.sankuai.meituan.mapsdk.maps.business.OverlayCollection;
import com.sankuai.meituan.mapsdk.maps.business.ViewAnchorHelper;
import com.sankuai.meituan.mapsdk.maps.interfaces.CircleOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.Overlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.PathOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.PolygonOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.PolylineOverlay;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapClickEvent;
import com.sankuai.meituan.mapsdk.maps.model.MapOptions2;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMap implements IMTMap {

    /**
     * Two separate listener slots: a single listener and a set. The set is created only by the
     * no-argument constructor.
     */
    public MTMap.CameraChangeListener cameraChangeListener;
    public Set<MTMap.CameraChangeListener> mapListener;
    public volatile boolean destroyed;
    /**
     * Read and written by setMapStatus and resetRenderState; status 1 keeps renderState from being
     * reset.
     */
    public volatile int mapStatus = 0;
    public OverlayCollection overlayManager = new OverlayCollection();
    public BitmapIcon icon;
    public View overlayView;
    public AbstractMapView mapView;
    public ViewAnchorHelper clusterConfig;
    public boolean mapReady;
    public volatile RenderState renderState = RenderState.NONE;
    public LocationController mapController;
    /**
     * Elapsed-realtime milliseconds at construction; reportMapShow measures load time from here,
     * and a value of 0 turns reporting off.
     */
    public long startTime = 0;
    public MapOptions2 mapType = MapOptions2.NATIVE;


    @Deprecated
    public BaseMap() {
        // Creates the listener set and marks the start time that reportMapShow later measures
        // against.
        mapListener = new HashSet<>();
        startTime = SystemClock.elapsedRealtime();
    }


    public void setMapReady(boolean mapReady) {
        this.mapReady = mapReady;
    }

    public void setMapView(AbstractMapView mapView) {
        this.mapView = mapView;
    }

    // Hook for subclasses to add further points to the bounds.
    public void collectExtraVertices(LatLngBounds.Bounds builder, double[] lats) {
    }

    /**
     * The base class always reports ready; subclasses may override this.
     */
    public boolean isReady() {
        return true;
    }

    @Override
    public void setUiBounds(boolean selected, boolean animated, boolean afterStable, int left, int top, int right, int bottom) {
        // With no overlay manager there is nothing to fit, so the call is dropped before
        // drawOverlays runs.
        if (overlayManager == null) {
            return;
        }
        drawOverlays(overlayManager.getOverlays(), selected, animated, afterStable, left, top, right, bottom);
    }

    @Override
    public void updateOverlays(List<Overlay> overlays, boolean selected, boolean animated, boolean afterStable, int left, int top, int right, int bottom) {
        drawOverlays(overlays, selected, animated, afterStable, left, top, right, bottom);
    }

    /**
     * Does nothing until the view has a positive width and height. It also does nothing when the
     * manager holds no overlays, even if a separate list was passed in through updateOverlays.
     */
    public final void drawOverlays(Collection<Overlay> overlays, boolean selected, boolean animated, boolean afterStable, int left, int top, int right, int bottom) {
        if (clusterConfig == null || clusterConfig.getViewHeight() <= 0 || clusterConfig.getViewWidth() <= 0) {
            return;
        }

        if (overlayManager == null || overlayManager.getOverlays() == null || overlayManager.getOverlays().isEmpty()) {
            return;
        }

        int width = clusterConfig.getViewWidth();
        int height = clusterConfig.getViewHeight();

        // The builder is passed on unbuilt; it is built once here and checked, so an empty or
        // degenerate result leaves the camera where it is.
        final LatLngBounds.Bounds latLngBounds = buildBounds(overlays, width, height, selected, afterStable);
        final LatLngBounds latLngBounds1 = latLngBounds.build();
        if (!latLngBounds1.isValid()) {
            return;
        }
        if (animated) {
            // Padding goes to the factory in left, right, top, bottom order. Animated requests use
            // updateCamera and all others use moveCamera.
            updateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds1, left, right, top, bottom));
        } else {
            moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds1, left, right, top, bottom));
        }
    }

    /**
     * The same builder is reused across all passes and never reset, so the bounds can only grow.
     * The first pass gets its scale from an empty builder.
     */
    public final LatLngBounds.Bounds buildBounds(Collection<Overlay> overlays, int width, int height, boolean selected, boolean afterStable) {
        LatLngBounds.Bounds builder = new LatLngBounds.Bounds();
        // Refine the bounds a fixed number of times, since the per-pixel scale depends on the bounds so far.
        for (int stepTime = 0; stepTime < 8; stepTime++) {
            // Index 0 scales projected x, and index 1 scales projected y in the marker, polyline
            // and polygon collectors. The circle and ring collectors apply the same two values to
            // latitude and longitude directly.
            final double[] lats = BitmapUtils.getUnitsPerPixel(width, height, builder.build());
            // Only the first matching type in this order handles an overlay. Overlays of any other
            // type add nothing.
            for (Overlay overlay : overlays) {
                if (overlay instanceof MarkerOverlay) {
                    collectMarkerVertices((MarkerOverlay) overlay, builder, lats, selected, afterStable);
                } else if (overlay instanceof PathOverlay) {
                    collectPolylineVertices((PathOverlay) overlay, builder, lats);
                } else if (overlay instanceof CircleOverlay) {
                    collectCircleVertices((CircleOverlay) overlay, builder, lats, selected);
                } else if (overlay instanceof PolygonOverlay) {
                    collectPolygonVertices((PolygonOverlay) overlay, builder, lats);
                } else if (overlay instanceof PolylineOverlay) {
                    collectRingVertices((PolylineOverlay) overlay, builder, lats);
                }
            }

            if (selected) {
                // Runs once per pass, after the overlays, so a subclass can add points using the
                // same scale.
                collectExtraVertices(builder, lats);
            }
        }
        return builder;
    }

    public final void collectMarkerVertices(MarkerOverlay overlay, LatLngBounds.Bounds builder, double[] lats, boolean isSelected, boolean afterStable) {
        if (overlay == null) {
            return;
        }

        // When not selected, the only marker skipped is one equal to the controller's own marker
        // overlay. Every other marker, and every marker when there is no controller or no marker,
        // is collected.
        boolean shouldCollect = isSelected;
        if (!shouldCollect) {
            if (mapController == null) {
                shouldCollect = true;
            } else if (mapController.getMarker() == null || mapController.getMarker().getMarkerOverlay() == null) {
                shouldCollect = true;
            } else if (mapController.getMarker().getMarkerOverlay().equals(overlay)) {
                shouldCollect = false;
            } else {
                shouldCollect = true;
            }
        }
        if (!shouldCollect) {
            return;
        }
        LatLng latLng = overlay.getPosition();
        builder.include(latLng);
        float anchorU = overlay.getAnchorU();
        float anchorV = overlay.getAnchorV();
        int markerWidth = 0;
        int markerHeight = 0;
        BitmapIcon bitmapIcon = overlay.getIcon();
        int viewWidth = 0;
        int viewHeight = 0;
        Bitmap bitmap = null;
        if (bitmapIcon != null) {
            bitmap = bitmapIcon.getBitmap();
        }
        if (bitmap != null) {
            markerWidth = bitmap.getWidth();
            markerHeight = bitmap.getHeight();
        }
        // The info window's size counts only after the layout is stable, when an overlay view
        // exists and this marker's window is showing.
        if (afterStable && overlayView != null) {
            if (overlay.isInfoWindowShown()) {
                viewWidth = overlayView.getWidth();
                viewHeight = overlayView.getHeight();
            }
        }

        // Extra width is what the info window adds beyond the icon; it is 0 when the icon is
        // wider.
        int widthDiff = markerWidth > viewWidth ? 0 : viewWidth - markerWidth;

        MercatorProjection projection = MercatorProjection.defaultProjection;
        PointD centerPoint = projection.latLngToPoint(latLng);
        float halfWidthDiff = widthDiff / 2.0F;
        // Corners are computed in Mercator space and mapped back to coordinates. For example, take
        // a 40x60 icon, anchor (0.5, 1) and a 100x50 info window. widthDiff is 60 and the half is
        // 30. The right edge is x + (20 + 30) units and the top is y - (60 + 50) units. The left
        // edge is x - (40 + 30) * 0.5 = x - 35 units and the bottom is y itself.
        PointD point = new PointD(centerPoint.x + ((1.0F - anchorU) * markerWidth + halfWidthDiff) * lats[0],
                centerPoint.y - (markerHeight * anchorV + viewHeight) * lats[1]);
        LatLng latLng1 = projection.pointToLatLng(point);
        point = new PointD(centerPoint.x - (markerWidth + halfWidthDiff) * anchorU * lats[0],
                centerPoint.y + markerHeight * (1.0F - anchorV) * lats[1]);
        LatLng latLng2 = projection.pointToLatLng(point);
        builder.include(latLng1);
        builder.include(latLng2);
    }

    @Override
    public void setTrafficEnabled(boolean isTraffic) {
        if (destroyed) {
            return;
        }

        if (mapController == null) {
            // Created lazily and shared by every location and traffic setter.
            mapController = new LocationController(this);
        }
        // Prefers the global map context. Otherwise it falls back to the map view's application
        // context, and it can still pass null when neither exists.
        Context context = MapContext.getContext();
        if (null == context) {
            context = mapView != null ? mapView.getContext().getApplicationContext() : null;
        }
        mapController.setActivated(isTraffic, context);
    }

    @Override
    public void setLocationSource(LocationSource locationSource) {
        if (destroyed) {
            return;
        }

        if (mapController == null) {
            mapController = new LocationController(this);
        }

        mapController.setLocationSource(locationSource);
    }

    public final void collectCircleVertices(CircleOverlay overlay, LatLngBounds.Bounds builder, double[] lats, boolean selected) {
        if (overlay == null) {
            return;
        }
        // Same skip rule as for markers, applied to the controller's own circle overlay.
        boolean shouldCollect = selected;
        if (!shouldCollect) {
            if (mapController == null) {
                shouldCollect = true;
            } else if (mapController.getCircle() == null || mapController.getCircle().getCircleOverlay() == null) {
                shouldCollect = true;
            } else if (mapController.getCircle().getCircleOverlay().equals(overlay)) {
                shouldCollect = false;
            } else {
                shouldCollect = true;
            }
        }
        if (!shouldCollect) {
            return;
        }
        LatLng latLng = overlay.getCenter();
        builder.include(latLng);
        double radius = overlay.getRadius();
        float width = getIconWidth(overlay);
        // The center is already included, so a circle whose point list is null or empty still adds
        // its center.
        List<LatLng> circleLatLngs = BitmapUtils.getCirclePoints(latLng, radius);
        if (circleLatLngs == null || circleLatLngs.isEmpty()) {
            return;
        }

        for (LatLng circleLatLng : circleLatLngs) {
            builder.include(circleLatLng);
            // Each perimeter point is padded by the full stroke width times the scale. Latitude
            // uses index 0 and longitude uses index 1, with opposite signs for the two corners.
            LatLng latLng1 = new LatLng(circleLatLng.latitude + lats[0] * width, circleLatLng.longitude - lats[1] * width);
            LatLng latLng2 = new LatLng(circleLatLng.latitude - lats[0] * width, circleLatLng.longitude + lats[1] * width);
            builder.include(latLng1);
            builder.include(latLng2);
        }
    }

    public final void collectRingVertices(PolylineOverlay overlay, LatLngBounds.Bounds builder, double[] lats) {
        if (overlay == null) {
            return;
        }
        List<LatLng> latLngList = overlay.getPoints();
        // Ring padding is the full line width applied straight to latitude and longitude, with no
        // projection, unlike the path collector.
        float width = overlay.getWidth();
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
            LatLng latLng1 = new LatLng(latLng.latitude + lats[0] * width, latLng.longitude - lats[1] * width);
            LatLng latLng2 = new LatLng(latLng.latitude - lats[0] * width, latLng.longitude + lats[1] * width);
            builder.include(latLng1);
            builder.include(latLng2);
        }
    }

    public final void collectPolygonVertices(PolygonOverlay overlay, LatLngBounds.Bounds builder, double[] lats) {
        if (overlay == null) {
            return;
        }

        List<LatLng> latLngList = overlay.getPoints();
        // The width here is already half the stroke, and it is halved again below. A stroke of 8
        // pads each vertex by 2 scaled units in x and y.
        float width = getPolygonWidth(overlay);
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }

        for (LatLng latLng : latLngList) {
            builder.include(latLng);
            MercatorProjection projection = MercatorProjection.defaultProjection;
            PointD point = projection.latLngToPoint(latLng);
            // One corner lies up and right of the vertex and the other down and left, each offset
            // by half the width in projected units.
            PointD newPoint = new PointD(point.x + lats[0] * (width / 2.0), point.y - lats[1] * (width / 2.0));
            LatLng latLng1 = projection.pointToLatLng(newPoint);
            newPoint = new PointD(point.x - lats[0] * (width / 2.0), point.y + lats[1] * (width / 2.0));
            LatLng latLng2 = projection.pointToLatLng(newPoint);
            builder.include(latLng1);
            builder.include(latLng2);
        }
    }

    public final void collectPolylineVertices(PathOverlay overlay, LatLngBounds.Bounds builder, double[] lats) {
        if (overlay == null) {
            return;
        }

        List<LatLng> latLngList = overlay.getPoints();
        // Path padding is half the line width in projected units. A width of 10 offsets each point
        // by 5 scaled units both ways.
        float width = overlay.getWidth();
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }

        for (LatLng latLng : latLngList) {
            builder.include(latLng);
            MercatorProjection projection = MercatorProjection.defaultProjection;
            PointD point = projection.latLngToPoint(latLng);
            PointD newPoint = new PointD(point.x + lats[0] * (width / 2.0), point.y - lats[1] * (width / 2.0));
            LatLng latLng1 = projection.pointToLatLng(newPoint);
            newPoint = new PointD(point.x - lats[0] * (width / 2.0), point.y + lats[1] * (width / 2.0));
            LatLng latLng2 = projection.pointToLatLng(newPoint);
            builder.include(latLng1);
            builder.include(latLng2);
        }
    }

    public void destroy() {
        // Setting the flag first makes later setters return early instead of re-creating the
        // controller after it is reset and dropped.
        destroyed = true;
        if (mapController != null) {
            mapController.reset();
            mapController = null;
        }
    }

    @Override
    public Location getMyLocation() {
        if (destroyed) {
            return null;
        }

        // Reads the field once, so a concurrent destroy that nulls it cannot cause a null
        // dereference between the check and the call.
        LocationController mapController = this.mapController;
        if (mapController == null) {
            return null;
        }

        return mapController.getLastLocation();
    }

    @Override
    public void setLocationListener(LocationSource.LocationListener listener) {
        if (destroyed) {
            return;
        }

        if (mapController == null) {
            mapController = new LocationController(this);
        }
        mapController.setLocationListener(listener);
    }

    public void reportMapShow(int loadType) {
        if (startTime > 0 && mapView != null) {
            long endTime = SystemClock.elapsedRealtime();
            long duration = endTime - startTime;
            // Only loads slower than 2000 ms are reported. Created at 10,000 ms and shown at
            // 12,500 ms gives 2,500, which is reported.
            if (duration > 2000) {
                MapReport.mapShow(mapView.getContext(), duration, loadType, mapType);
            }
        }
    }

    public void resetRenderState() {
        // Status 1 keeps the current render state; every other status goes back to NONE.
        if (mapStatus != 1) {
            renderState = RenderState.NONE;
        }
    }

    public void setMapType(MapOptions2 mapOptions2) {
        mapType = mapOptions2;
        // NATIVE maps to 1, MRN to 2, MMP to 3 and FLUTTER to 4. Any other value, including null,
        // stores 0 in the preferences while still being kept in mapType.
        int type = 0;
        if (mapOptions2 == MapOptions2.NATIVE) {
            type = 1;
        } else if (mapOptions2 == MapOptions2.MRN) {
            type = 2;
        } else if (mapOptions2 == MapOptions2.MMP) {
            type = 3;
        } else if (mapOptions2 == MapOptions2.FLUTTER) {
            type = 4;
        }
        MapPreferences.getInstance().setPlatform(type);
    }

    @Deprecated
    public float getIconWidth(CircleOverlay circleOverlay) {
        if (circleOverlay == null) {
            return 0.f;
        }
        return circleOverlay.getStrokeWidth();
    }

    @Deprecated
    public float getPolygonWidth(PolygonOverlay overlay) {
        if (overlay == null) {
            return 0.f;
        }
        // Half the stroke width; collectPolygonVertices halves it again.
        return overlay.getStrokeWidth() * 1.f / 2.f;
    }

    public AbstractMapView getMapView() {
        return mapView;
    }

    public OverlayCollection getOverlayManager() {
        return overlayManager;
    }

    public MapOptions2 getMapType() {
        return mapType;
    }

    public void setMapStatus(int currMapStatus) {
        // From status 1 any new value is taken. From status 2 only 0 is accepted, so a request for
        // 1 leaves it at 2 and a request for 0 sets it. Any other current status takes the new
        // value.
        switch (mapStatus) {
            case 1:
                mapStatus = currMapStatus;
                break;
            case 2:
                if (currMapStatus == 0) {
                    mapStatus = currMapStatus;
                }
                break;
            default:
                mapStatus = currMapStatus;
                break;
        }
    }

    /**
     * Clears all overlays from the map.
     */
    @Override
    public void clear() {
        overlayManager.clear();
    }

    @Override
    public void setMapConfig(MapClickEvent config) {
        if (destroyed) {
            return;
        }

        // A null config is ignored before any controller is created, so it never starts one.
        if (config == null) {
            return;
        }
        if (mapController == null) {
            mapController = new LocationController(this);
        }
        mapController.setMyLocationStyle(config);
    }
}
