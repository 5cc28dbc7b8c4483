/*
 * Routes the BaseMap API onto an IMTMap held in the public field mtMap. Each overridden method
 * first asks PatchProxy whether the static changeQuickRedirect handles the call, and returns
 * through accessDispatch if it does; otherwise it forwards its arguments unchanged to mtMap. When
 * mtMap is null, void methods do nothing, getters return null or 0.0f, and methods that create
 * overlays return null. Every creating method with a return value except addArcOverlay also calls
 * reportMapCreateStatus when it gets no object back, which sends tags and one metric to MapReport.
 * The nested interfaces declare the callback types that the setters accept.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.OverlayWrapper;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.CameraBounds;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.MarkerInfoWindow;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOverlay;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.Geometry;
import com.sankuai.meituan.mapsdk.maps.model.GeometryOptions;
import com.sankuai.meituan.mapsdk.maps.model.MapClickEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own besides mtMap and the shared redirect, so it can be built around any
 * IMTMap implementation. It relies on BaseMap only for the mapType field read while reporting.
 */
public class MTMapDelegate extends BaseMap {
    /**
     * Static, so one redirect is shared by every instance. Each method builds its params array and
     * passes it here before any of its own code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and not final, so callers may swap or clear it after construction. Every method reads
     * it once into a local and checks that local, so a change to the field between the check and
     * the call cannot cause a null dereference.
     */
    public IMTMap mtMap;

    /**
     * Wraps the given map without checking it. Passing null gives an object whose methods all take
     * their null branches.
     */
    public MTMapDelegate(IMTMap mtMap) {
        // Arguments are boxed into an Object array so the dispatcher gets every signature through
        // one shape. The same order is kept in every method, matching the parameter list.
        Object[] params = {mtMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When isSupport reports true for this call, accessDispatch runs in its place and the
        // assignment below is skipped, leaving mtMap null.
        if (PatchProxy.isSupport(params, this, redirect, 6168337)) {
            PatchProxy.accessDispatch(params, this, redirect, 6168337);
            return;
        }
        this.mtMap = mtMap;
    }

    @Override
    public void setOnCameraChangeListener(MapStatusListener onCameraChangeListener) {
        Object[] params = {onCameraChangeListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1631010)) {
            PatchProxy.accessDispatch(params, this, redirect, 1631010);
            return;
        }
        // Copied to a local first, the pattern every forwarding method below repeats, so the null
        // check and the call both see the same reference.
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnCameraChangeListener(onCameraChangeListener);
    }

    @Override
    public void setUiBounds(boolean isUiChange, boolean showElement, boolean isMapDragging, int padTop, int padLeft, int padRight, int padBottom) {
        // Booleans travel to the dispatcher as Byte values 1 or 0. For example, isUiChange true,
        // showElement false and isMapDragging true become bytes 1, 0, 1, followed by the four
        // paddings as Integer objects.
        Object[] params = {Byte.valueOf(isUiChange ? (byte) 1 : (byte) 0), Byte.valueOf(showElement ? (byte) 1 : (byte) 0), Byte.valueOf(isMapDragging ? (byte) 1 : (byte) 0), Integer.valueOf(padTop), Integer.valueOf(padLeft), Integer.valueOf(padRight), Integer.valueOf(padBottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16032686)) {
            PatchProxy.accessDispatch(params, this, redirect, 16032686);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setUiBounds(isUiChange, showElement, isMapDragging, padTop, padLeft, padRight, padBottom);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        Object[] params = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 955977)) {
            PatchProxy.accessDispatch(params, this, redirect, 955977);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setMyLocationEnabled(enabled);
    }

    @Override
    public void addTileOverlay(com.sankuai.meituan.mapsdk.maps.model.TileOverlayOptions options, MarkerInfoWindow infoWindow) {
        Object[] params = {options, infoWindow};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15342284)) {
            PatchProxy.accessDispatch(params, this, redirect, 15342284);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.addTileOverlay(options, infoWindow);
    }

    @Override
    public void setCameraBounds(CameraBounds bounds) {
        Object[] params = {bounds};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6815669)) {
            PatchProxy.accessDispatch(params, this, redirect, 6815669);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setCameraBounds(bounds);
    }

    @Override
    public void setMapStyleId(String styleId) {
        Object[] params = {styleId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8140829)) {
            PatchProxy.accessDispatch(params, this, redirect, 8140829);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setMapStyleId(styleId);
    }

    @Override
    public Circle addCircle(@NonNull com.sankuai.meituan.mapsdk.maps.model.CircleOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4977052)) {
            return (Circle) PatchProxy.accessDispatch(params, this, redirect, 4977052);
        }
        // Starts as null so the single check below covers both the missing map and the failed add
        // without separate branches.
        Circle addCircle = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addCircle = map.addCircle(options);
        }
        if (addCircle == null) {
            // Status 0 under this key is the only report path; a successful add sends nothing.
            reportMapCreateStatus("MTMapCreateCircleStatus", 0);
        }
        return addCircle;
    }

    @Override
    public UiSettings getUiSettings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3834899)) {
            // The dispatcher's result is cast to the return type, so a redirect for this method
            // has to return a UiSettings or null.
            return (UiSettings) PatchProxy.accessDispatch(params, this, redirect, 3834899);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.getUiSettings();
    }

    @Override
    public PolygonOverlay addPolyline(com.sankuai.meituan.mapsdk.maps.model.PolygonOverlayOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8136212)) {
            return (PolygonOverlay) PatchProxy.accessDispatch(params, this, redirect, 8136212);
        }
        PolygonOverlay addPolyline = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addPolyline = map.addPolyline(options);
        }
        if (addPolyline == null) {
            reportMapCreateStatus("MTMapCreatePolygonStatus", 0);
        }
        return addPolyline;
    }

    @Override
    public void setLocationSource(com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource locationSource) {
        Object[] params = {locationSource};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10948441)) {
            PatchProxy.accessDispatch(params, this, redirect, 10948441);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setLocationSource(locationSource);
    }

    @Override
    public void setOnPolylineClickListener(SnapshotListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13771115)) {
            PatchProxy.accessDispatch(params, this, redirect, 13771115);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnPolylineClickListener(listener);
    }

    @Override
    public void moveCamera(com.sankuai.meituan.mapsdk.maps.CameraUpdate update) {
        Object[] params = {update};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6367498)) {
            PatchProxy.accessDispatch(params, this, redirect, 6367498);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.moveCamera(update);
    }

    @Override
    public Marker addMarker(@NonNull com.sankuai.meituan.mapsdk.maps.model.MarkerOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5597521)) {
            return (Marker) PatchProxy.accessDispatch(params, this, redirect, 5597521);
        }
        Marker addMarker = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addMarker = map.addMarker(options);
        }
        if (addMarker == null) {
            reportMapCreateStatus("MTMapCreatePointStatus", 0);
        }
        return addMarker;
    }

    @Override
    public Polygon addPolygon(@NonNull PolygonOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11515236)) {
            return (Polygon) PatchProxy.accessDispatch(params, this, redirect, 11515236);
        }
        Polygon addPolygon = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addPolygon = map.addPolygon(options);
        }
        if (addPolygon == null) {
            reportMapCreateStatus("MTMapCreatePolygonStatus", 0);
        }
        return addPolygon;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        Object[] params = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 666295)) {
            PatchProxy.accessDispatch(params, this, redirect, 666295);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setTrafficEnabled(enabled);
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        Object[] params = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9687170)) {
            PatchProxy.accessDispatch(params, this, redirect, 9687170);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setBuildingsEnabled(enabled);
    }

    @Override
    public void setOnInfoWindowClickListener(CameraChangeListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5904811)) {
            PatchProxy.accessDispatch(params, this, redirect, 5904811);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnInfoWindowClickListener(listener);
    }

    @Override
    public void setBearing(float bearing) {
        Object[] params = {Float.valueOf(bearing)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12476764)) {
            PatchProxy.accessDispatch(params, this, redirect, 12476764);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setBearing(bearing);
    }

    @Override
    public void setOnMapLongClickListener(MarkerClickListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10925900)) {
            PatchProxy.accessDispatch(params, this, redirect, 10925900);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnMapLongClickListener(listener);
    }

    @Override
    public GroundOverlay addGroundOverlay(@NonNull GroundOverlayOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7534268)) {
            return (GroundOverlay) PatchProxy.accessDispatch(params, this, redirect, 7534268);
        }
        GroundOverlay addGroundOverlay = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addGroundOverlay = map.addGroundOverlay(options);
        }
        if (addGroundOverlay == null) {
            reportMapCreateStatus("MTMapCreateLineStatus", 0);
        }
        return addGroundOverlay;
    }

    @Override
    public void setLocationListener(com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource.LocationListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9264577)) {
            PatchProxy.accessDispatch(params, this, redirect, 9264577);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setLocationListener(listener);
    }

    @Override
    public void setOnMarkerDragListener(ShapeClickListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12721496)) {
            PatchProxy.accessDispatch(params, this, redirect, 12721496);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnMarkerDragListener(listener);
    }

    @Override
    public void setOnCameraMoveListener(PoiClickListener listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6394171)) {
            PatchProxy.accessDispatch(params, this, redirect, 6394171);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnCameraMoveListener(listener);
    }

    @Override
    public void clear() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 768505)) {
            PatchProxy.accessDispatch(params, this, redirect, 768505);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.clear();
    }

    @Override
    public CameraPosition getCameraPosition() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12433182)) {
            return (CameraPosition) PatchProxy.accessDispatch(params, this, redirect, 12433182);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.getCameraPosition();
    }

    @Override
    public void animateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate update, CameraCallback callback) {
        Object[] params = {update, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14980026)) {
            PatchProxy.accessDispatch(params, this, redirect, 14980026);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.animateCamera(update, callback);
    }

    @Override
    public void updateCamera(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate update) {
        Object[] params = {update};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13714072)) {
            PatchProxy.accessDispatch(params, this, redirect, 13714072);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.updateCamera(update);
    }

    @Override
    public Geometry addGeometry(GeometryOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2345778)) {
            return (Geometry) PatchProxy.accessDispatch(params, this, redirect, 2345778);
        }
        Geometry addGeometry = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addGeometry = map.addGeometry(options);
        }
        if (addGeometry == null) {
            reportMapCreateStatus("MTMapCreateGroundOverlayStatus", 0);
        }
        return addGeometry;
    }

    @Override
    public void animateCameraWithDuration(@NonNull com.sankuai.meituan.mapsdk.maps.CameraUpdate update, long duration, CameraCallback callback) {
        // The long is boxed with new Long so it fits the Object array, unlike the valueOf boxing
        // used for the other primitives.
        Object[] params = {update, new Long(duration), callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13379167)) {
            PatchProxy.accessDispatch(params, this, redirect, 13379167);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.animateCameraWithDuration(update, duration, callback);
    }

    @Override
    public void setMapType(int mapType) {
        Object[] params = {Integer.valueOf(mapType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12392650)) {
            PatchProxy.accessDispatch(params, this, redirect, 12392650);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setMapType(mapType);
    }

    @Override
    public List<Marker> getMarkers() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1761716)) {
            // The dispatcher result is cast to a raw List, so the element type is not checked at
            // this point.
            return (List) PatchProxy.accessDispatch(params, this, redirect, 1761716);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.getMarkers();
    }

    @Override
    public void setOnMapClickListener(MapLoadedCallback listener) {
        Object[] params = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 469224)) {
            PatchProxy.accessDispatch(params, this, redirect, 469224);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnMapClickListener(listener);
    }

    @Override
    public float getZoomLevel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11650756)) {
            // The redirect's result is cast to Float and unboxed, so a null result here would
            // throw a NullPointerException.
            return ((Float) PatchProxy.accessDispatch(params, this, redirect, 11650756)).floatValue();
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return 0.0f;
        }
        return map.getZoomLevel();
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        Object[] params = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2297218)) {
            PatchProxy.accessDispatch(params, this, redirect, 2297218);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setZoomGesturesEnabled(enabled);
    }

    @Override
    public void setZoomLevel(float zoomLevel) {
        Object[] params = {Float.valueOf(zoomLevel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3638481)) {
            PatchProxy.accessDispatch(params, this, redirect, 3638481);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setZoomLevel(zoomLevel);
    }

    @Override
    public Projection getProjection() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2307126)) {
            return (Projection) PatchProxy.accessDispatch(params, this, redirect, 2307126);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.getProjection();
    }

    @Override
    public void setMapConfig(MapClickEvent config) {
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16658430)) {
            PatchProxy.accessDispatch(params, this, redirect, 16658430);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setMapConfig(config);
    }

    // Reports an overlay creation status through MapReport.
    public final void reportMapCreateStatus(String key, int status) {
        Object[] params = {key, Integer.valueOf(status)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6456223)) {
            PatchProxy.accessDispatch(params, this, redirect, 6456223);
            return;
        }
        // A fresh map on each call, so repeated reports share no mutable tag state.
        Map<String, String> tags = new HashMap<>();
        // Reads mapType from BaseMap at report time, so the tag reflects whatever value the field
        // holds when the failure happens.
        tags.put("techType", MapReport.getPlatformType(this.mapType));
        tags.put("mapVender", String.valueOf(3));
        tags.put("status", String.valueOf(status));
        Map<String, Float> value = new HashMap<>();
        // The key is used only in the value map; the tags stay the same for every key apart from
        // status.
        value.put(key, Float.valueOf(status));
        MapReport.mapCatReport(tags, value);
    }

    @Override
    public void setOnMarkerClickListener(InfoWindowAdapter markerClickListener) {
        Object[] params = {markerClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6519841)) {
            PatchProxy.accessDispatch(params, this, redirect, 6519841);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnMarkerClickListener(markerClickListener);
    }

    @Override
    public void setOnMapTouchListener(MapClickListener onMapTouchListener) {
        Object[] params = {onMapTouchListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6406552)) {
            PatchProxy.accessDispatch(params, this, redirect, 6406552);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnMapTouchListener(onMapTouchListener);
    }

    @Override
    public OverlayWrapper addArcOverlay(ArcOptions options) {
        Object[] params = {options};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8675837)) {
            return (OverlayWrapper) PatchProxy.accessDispatch(params, this, redirect, 8675837);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.addArcOverlay(options);
    }

    @Override
    public void setCustomMapStylePath(String path) {
        Object[] params = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11034092)) {
            PatchProxy.accessDispatch(params, this, redirect, 11034092);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setCustomMapStylePath(path);
    }

    @Override
    @Deprecated
    public void setMapCustomEnable(boolean enabled) {
        Object[] params = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9333510)) {
            PatchProxy.accessDispatch(params, this, redirect, 9333510);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setMapCustomEnable(enabled);
    }

    @Override
    @Deprecated
    public Location getMyLocation() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3162421)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, 3162421);
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return null;
        }
        return map.getMyLocation();
    }

    @Override
    public void updateOverlays(List<com.sankuai.meituan.mapsdk.maps.interfaces.IOverlay> overlays, boolean lazy, boolean animated, boolean fitMode, int aniamtedDuration, int top, int right, int bottom) {
        Object[] params = {overlays, Byte.valueOf(lazy ? (byte) 1 : (byte) 0), Byte.valueOf(animated ? (byte) 1 : (byte) 0), Byte.valueOf(fitMode ? (byte) 1 : (byte) 0), Integer.valueOf(aniamtedDuration), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6658874)) {
            PatchProxy.accessDispatch(params, this, redirect, 6658874);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.updateOverlays(overlays, lazy, animated, fitMode, aniamtedDuration, top, right, bottom);
    }

    @Override
    public void setOnCameraChangeFinishListener(PointDragListener cameraChangeFinishListener) {
        Object[] params = {cameraChangeFinishListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1464436)) {
            PatchProxy.accessDispatch(params, this, redirect, 1464436);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setOnCameraChangeFinishListener(cameraChangeFinishListener);
    }

    @Override
    public void setInfoWindowAdapter(PointSelectListener adapter) {
        Object[] params = {adapter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15536683)) {
            PatchProxy.accessDispatch(params, this, redirect, 15536683);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.setInfoWindowAdapter(adapter);
    }

    @Override
    public void scrollBy(float distanceX, float distanceY) {
        Object[] params = {Float.valueOf(distanceX), Float.valueOf(distanceY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 707686)) {
            PatchProxy.accessDispatch(params, this, redirect, 707686);
            return;
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return;
        }
        map.scrollBy(distanceX, distanceY);
    }

    @Override
    public List<Marker> addMarkers(List<com.sankuai.meituan.mapsdk.maps.model.MarkerOptions> markerOptions) {
        Object[] params = {markerOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16129335)) {
            return (List) PatchProxy.accessDispatch(params, this, redirect, 16129335);
        }
        List<Marker> addMarkers = null;
        IMTMap map = this.mtMap;
        if (map != null) {
            addMarkers = map.addMarkers(markerOptions);
        }
        if (addMarkers == null) {
            reportMapCreateStatus("MTMapCreatePointStatus", 0);
        }
        return addMarkers;
    }

    @Override
    public float getMaxZoomLevel() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15911606)) {
            return ((Float) PatchProxy.accessDispatch(params, this, redirect, 15911606)).floatValue();
        }
        IMTMap map = this.mtMap;
        if (map == null) {
            return 0.0f;
        }
        return map.getMaxZoomLevel();
    }

    @Deprecated
    public interface LegacyMapListener extends com.sankuai.meituan.mapsdk.maps.interfaces.MapEventCallback {
    }

    /**
     * Accepted by setOnCameraChangeListener; its two methods deliver a tapped marker and four
     * viewport edges as ints.
     */
    public interface MapStatusListener {
        void onPointTap(Marker marker);

        void onViewportChanged(int left, int top, int right, int bottom);
    }

    /**
     * Accepted by setInfoWindowAdapter; it pairs a selection callback with a deselection callback
     * for a marker.
     */
    public interface PointSelectListener {
        void onPointDeselected(Marker marker);

        void onPointSelected(Marker marker);
    }

    /**
     * Passed to animateCamera and animateCameraWithDuration, where it goes straight to IMTMap; an
     * implementation supplies both outcomes, cancel and finish.
     */
    public interface CameraCallback {
        void onCancel();

        void onFinish();
    }

    /**
     * Accepted by setOnCameraChangeFinishListener; it declares three callbacks for a marker drag:
     * start, move and end.
     */
    public interface PointDragListener {
        void onPointDrag(Marker marker);

        void onPointDragEnd(Marker marker);

        void onPointDragStart(Marker marker);
    }

    /**
     * Three boolean queries: one for down, one for up and one for a MapPointData event.
     */
    public interface GestureInterceptor {
        boolean shouldInterceptDown();

        boolean shouldInterceptEvent(com.sankuai.meituan.mapsdk.maps.model.MapPointData mapPointData);

        boolean shouldInterceptUp();
    }

    /**
     * Accepted by setOnMapTouchListener; it gets the tapped position as a LatLng.
     */
    public interface MapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * Accepted by setOnMapClickListener; its one callback takes no arguments.
     */
    public interface MapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Gets the long-pressed position as a LatLng.
     */
    public interface MapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * Accepted by setOnInfoWindowClickListener; both callbacks receive a CameraPosition, one while
     * moving and one when idle.
     */
    public interface CameraChangeListener {
        void onCameraIdle(CameraPosition cameraPosition);

        void onCameraMove(CameraPosition cameraPosition);
    }

    /**
     * Accepted by setOnMapLongClickListener; its callback returns a boolean for the clicked
     * marker.
     */
    public interface MarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Accepted by setOnMarkerClickListener; each method returns a View built for the given marker.
     */
    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);

        View getInfoWindow(Marker marker);
    }

    /**
     * Its callback gets both the GroundOverlay and the pressed LatLng.
     */
    public interface OverlayLongClickListener {
        void onOverlayLongClick(GroundOverlay groundOverlay, LatLng latLng);
    }

    /**
     * Accepted by setOnCameraMoveListener; it receives a MapPoi.
     */
    public interface PoiClickListener {
        void onPoiClick(MapPoi mapPoi);
    }

    /**
     * Gets a MapAoi together with the LatLng where it was hit.
     */
    public interface AoiClickListener {
        void onAoiClick(MapAoi mapAoi, LatLng latLng);
    }

    /**
     * Accepted by setOnMarkerDragListener; it receives the Polygon that was clicked.
     */
    public interface ShapeClickListener {
        void onShapeClick(Polygon polygon);
    }

    /**
     * Accepted by setOnPolylineClickListener; it declares a progress callback with an int and a
     * bitmap, and a ready callback with the final bitmap.
     */
    public interface SnapshotListener {
        void onSnapshotProgress(Bitmap bitmap, int progress);

        void onSnapshotReady(Bitmap bitmap);
    }

    /**
     * Leaves mtMap null and skips the redirect check, so setters do nothing, getters return null
     * or 0.0f, and add methods return null after reporting, until mtMap is assigned.
     */
    @Deprecated
    public MTMapDelegate() {
    }
}
