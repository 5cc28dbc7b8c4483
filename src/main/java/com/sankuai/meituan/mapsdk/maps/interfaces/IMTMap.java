/*
 * Declares the operations a map implementation offers. These cover adding circles, markers,
 * polylines, polygons, ground and tile overlays, geometry and arcs. They also cover moving or
 * animating the camera, zoom limits, map type and style, listener registration, location source
 * and UI settings. ViewAnchorHelper holds an IMTMap and drives it only through scrollBy. Created
 * overlays can be handed back in bulk through updateOverlays.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMapDelegate;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.CameraBounds;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.Geometry;
import com.sankuai.meituan.mapsdk.maps.model.GeometryOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapClickEvent;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerInfoWindow;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.OverlayWrapper;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 地图的核心接口层
 */
public interface IMTMap {
    /**
     * Each add method takes an options object, and every one except addTileOverlay returns the
     * model object it creates.
     */
    Circle addCircle(@NonNull CircleOptions options);

    Geometry addGeometry(GeometryOptions options);

    OverlayWrapper addArcOverlay(ArcOptions options);

    GroundOverlay addGroundOverlay(@NonNull GroundOverlayOptions groundOverlayOptions);

    Marker addMarker(@NonNull MarkerOptions options);

    /**
     * Batch form of addMarker: takes a List of MarkerOptions and returns a List of Marker.
     */
    List<Marker> addMarkers(List<MarkerOptions> markerOptions);

    Polyline addPolyline(PolylineOptions polyLineOptions);

    Polygon addPolygon(@NonNull PolygonOverlayOptions polygonOptions);

    /**
     * Returns nothing, so callers get no handle to what this adds.
     */
    void addTileOverlay(LatLngBounds latLngBounds, MarkerInfoWindow convertArr);

    void clear();

    void animateCamera(@NonNull CameraUpdate cameraUpdate, MTMapDelegate.CameraCallback callback);

    void updateCamera(@NonNull CameraUpdate cameraUpdate);

    /**
     * Same inputs as animateCamera plus an explicit long duration.
     */
    void animateCameraWithDuration(@NonNull CameraUpdate cameraUpdate, long duration, MTMapDelegate.CameraCallback callback);

    void moveCamera(CameraUpdate updateEntity);

    /**
     * Zoom levels are floats throughout; setMinZoomLevel, declared further down, complements
     * getMaxZoomLevel.
     */
    float getMaxZoomLevel();

    float getZoomLevel();

    void setZoomLevel(float zoomLevel);

    void setMapType(int type);

    CameraPosition getCameraPosition();

    void setCameraBounds(CameraBounds cameraBounds);

    void setBuildingsEnabled(boolean buildingsEnabled);

    void setMyLocationEnabled(boolean myLocationEnabled);

    /**
     * In these listener setters, the parameter type, not the setter name, fixes which
     * MTMapDelegate callback is accepted. For example, setOnMarkerDragListener takes a
     * ShapeClickListener, so implementers go by each signature.
     */
    void setOnMarkerDragListener(MTMapDelegate.ShapeClickListener listener);

    void setOnCameraMoveListener(MTMapDelegate.PoiClickListener listener);

    void setOnCameraChangeListener(MTMapDelegate.MapStatusListener listener);

    void setOnCameraChangeFinishListener(MTMapDelegate.PointDragListener listener);

    void setInfoWindowAdapter(MTMapDelegate.PointSelectListener adapter);

    void setOnInfoWindowClickListener(MTMapDelegate.CameraChangeListener listener);

    void setOnMapClickListener(MTMapDelegate.MapLoadedCallback listener);

    void setOnMapLongClickListener(MTMapDelegate.MarkerClickListener listener);

    void setOnPolylineClickListener(MTMapDelegate.SnapshotListener listener);


    void setTrafficEnabled(boolean isTraffic);

    void setOnMarkerClickListener(MTMapDelegate.InfoWindowAdapter callback);

    void setZoomGesturesEnabled(boolean needGestureZoom);

    /**
     * Element type matches what addMarker and addMarkers return.
     */
    List<Marker> getMarkers();

    Projection getProjection();

    void setMapStyleId(String styleId);

    void setCustomMapStylePath(String path);

    void setMapConfig(MapClickEvent clickEvent);

    void setMinZoomLevel(float minZoomLevel);

    /**
     * Four booleans and three ints are passed by position only, so callers must keep the declared
     * order exactly.
     */
    void setUiBounds(boolean visible, boolean animated, boolean safeArea, int iPadX, int iPadY, int padding, int uiBounds);

    /**
     * Takes the LocationListener type nested in LocationSource, which is itself marked deprecated
     * there.
     */
    void setLocationListener(LocationSource.LocationListener locationListener);

    /**
     * 自定义定位
     */
    void setLocationSource(LocationSource locationSource);

    /**
     * Deprecated members stay abstract, so every implementation still has to provide them.
     */
    @Deprecated
    void setMapCustomEnable(boolean isCustom);

    @Deprecated
    Location getMyLocation();

    UiSettings getUiSettings();

    /**
     * ViewAnchorHelper.updatePosition calls this with the int coordinates from computeAnchorPoint,
     * widened to float.
     */
    void scrollBy(float xPixel, float yPixel);

    void setOnMapTouchListener(MTMapDelegate.MapClickListener listener);

    /**
     * Takes the base Overlay type, so any Overlay subtype such as CircleOverlay or MarkerOverlay
     * can be listed together.
     */
    void updateOverlays(List<Overlay> toUpdate, boolean rotate, boolean flat, boolean jointRelated,
                        int ratioX, int ratioY, int updateType, int padding);
    /**
     * With SOURCE retention, this marker annotation declares no elements and cannot be read
     * through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapStyleType {

    }
}
