// Stand-in for the map renderer's native peer (com.meituan.mtmap.rendersdk.NativeMap): the native rendering library is
// not part of this build, so nothing is drawn. Camera values given to setCameraOptions are kept and read back, zoom
// conversion goes through the IZoomUtil handed in, created objects get handles, and url/style settings are stored.
package com.meituan.mtmap.rendersdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NativeMap {
    private static final Map<String, String> urlParameters = new ConcurrentHashMap<>();
    private static final Map<String, String> styleUrls = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();

    private final IZoomUtil zoomUtil;
    private final MapObserver observer;
    private double latitude;
    private double longitude;
    private double zoom;
    private double bearing;
    private double pitch;
    private float width;
    private float height;
    private volatile boolean destroyed;

    public NativeMap(float pixelRatio, Context context, String cachePath, MapObserver observer, IZoomUtil zoomUtil) {
        this.observer = observer;
        this.zoomUtil = zoomUtil;
    }

    /** The native library is never present here. */
    public static boolean isSoLoaded() {
        return false;
    }

    public static void addUrlParameters(String key, String value) {
        if (key != null) {
            urlParameters.put(key, value == null ? "" : value);
        }
    }

    public static void addStyleUrl(String name, String url) {
        if (name != null && url != null) {
            styleUrls.put(name, url);
        }
    }

    /** Web-mercator ground resolution at the latitude for the render zoom (256-pixel tiles). */
    public static double getMetersPerPixelAtLatitude(double latitude, double zoom) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / (256 * Math.pow(2, zoom));
    }

    /** Web-mercator scale factor at the latitude. */
    public static double getMercatorRatio(double latitude) {
        return 1.0 / Math.cos(Math.toRadians(latitude));
    }

    private static long newHandle() {
        return handles.incrementAndGet();
    }

    public double fromRenderZoom(double renderZoom) {
        return zoomUtil == null ? renderZoom : zoomUtil.fromRenderZoom(renderZoom);
    }

    public double toRenderZoom(double mapZoom) {
        return zoomUtil == null ? mapZoom : zoomUtil.toRenderZoom(mapZoom);
    }

    public void destroy() {
        destroyed = true;
    }

    public void render() {
    }

    public void requireUpdate() {
        if (observer != null && !destroyed) {
            observer.onUpdate();
        }
    }

    public void removeLayer(String tag) {
    }

    public void applyMapStyle(String mapStyle) {
    }

    public void setPause(boolean pause) {
    }

    public void setIndoor(boolean indoor) {
    }

    public void setRoadTraffic(boolean traffic) {
    }

    public void show3dBuilding(boolean visible) {
    }

    public void addHighlightBuilding(long buildingId) {
    }

    public void removeHighlightBuilding() {
    }

    public void removeHighlightBuilding(long buildingId) {
    }

    public void setIndoorFloor(long layerId, String buildingId, int floor) {
    }

    public double getBearing() {
        return bearing;
    }

    public double getPitch() {
        return pitch;
    }

    public double getZoom() {
        return zoom;
    }

    /** [latitude, longitude] of the camera. */
    public double[] getCenter() {
        return new double[]{latitude, longitude};
    }

    public void setMaxFps(int fps) {
    }

    public void setCameraOptionsRange(double[] bounds, int type) {
    }

    /**
     * Options as RenderEngine.cameraToOptions builds them: latitude, longitude, four paddings, anchor x/y, render
     * zoom, render bearing, tilt. NaN leaves a value as it is.
     */
    public void setCameraOptions(double[] options, int duration) {
        if (options == null || options.length < 11) {
            return;
        }
        if (!Double.isNaN(options[0]) && !Double.isNaN(options[1])) {
            latitude = options[0];
            longitude = options[1];
        }
        if (!Double.isNaN(options[8])) {
            zoom = options[8];
        }
        if (!Double.isNaN(options[9])) {
            bearing = options[9];
        }
        if (!Double.isNaN(options[10])) {
            pitch = options[10];
        }
    }

    public void setMapSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Nothing is rendered, so the still image is blank (RGBA, all zero). */
    public byte[] readStillImage(int width, int height, int x, int y) {
        return new byte[Math.max(0, width) * Math.max(0, height) * 4];
    }

    public void setImage(long id, int width, int height, float pixelRatio, byte[] pixels) {
    }

    public void moveBy(float dx, float dy, int duration) {
    }

    public void cancelAnimation() {
    }

    /** Without a renderer there is no projection: no coordinate for a screen point. */
    public double[] getLatLngByScrnCoord(double[] point) {
        return null;
    }

    /** Without a renderer there is no projection: no screen point for a coordinate. */
    public double[] getScrnCoordByLatLng(double[] latLng) {
        return null;
    }

    /** Without a renderer no camera can be fitted. */
    public double[] cameraForLatLngBounds(double[] bounds, double[] padding, double bearing) {
        return null;
    }

    public void setFeature(long id, int index, int type, double[] coordinates) {
    }

    public void setFeature(long id, int index, int type, double[] coordinates, int[] offset) {
    }

    public void setFeatureNum(long id, int count) {
    }

    public void removeFeature(long id, int index) {
    }

    public void addFeatureProperty(long id, int index, String key, String value) {
    }

    public void addFeatureProperty(long id, int index, String key, boolean value) {
    }

    public void addFeatureProperty(long id, int index, String key, double value) {
    }

    public void addFeatureProperty(long id, int index, String key, double[] value) {
    }

    /** Nothing is rendered, so no features are found. */
    public long queryRenderedFeaturesOfBox(double[] box) {
        return 0;
    }

    public long createImageSource(String id, double[] coordinates) {
        return newHandle();
    }

    public void setImageCoord(long id, double[] coordinates) {
    }

    public void addImageSource(long nativeSource) {
    }

    public void removeAndDestroyImageSource(long nativeSource) {
    }

    public void addGeojsonSource(long nativeSource) {
    }

    public void removeAndDestroyGeojsonSource(long nativeSource) {
    }

    public void addImage(String name, int width, int height, float pixelRatio, byte[] pixels) {
    }

    public void removeImage(String name) {
    }

    public long createGeojsonSource(String name, boolean isPolygon, int mode, double buffer, boolean tolerance) {
        return newHandle();
    }

    public void setGeojsonSourceThreadMode(long nativeSource, int mode) {
    }

    public void destroyFeatures(long nativeFeature) {
    }

    public void addLayer(long layer) {
    }

    public void removeAndDestroyLayer(long layer) {
    }

    public long createLayer(String id, String sourceId) {
        return newHandle();
    }

    public long createRasterSource(String id, String urlTemplate, int tileSize) {
        return newHandle();
    }

    public void addRasterSource(long nativeRasterSource) {
    }

    public void removeAndDestroyRasterSource(long nativeRasterSource) {
    }

    public void removeAndDestroyArrow(long nativeArrow) {
    }

    public void setArrowFeature(long nativeArrow, int index, double[] coordinates) {
    }

    public void setLayerOrder(long id, float order, int type) {
    }

    public void setArrowLayerOrder(long id, float order, int index) {
    }

    public void setAutoMergePropertyKey(long layer, String key) {
    }

    public long copyLayer(long layer, String layerId, String sourceId) {
        return newHandle();
    }

    public void setSourceLayer(long layer, String layerId) {
    }

    public void setArrowLayerVisibility(long id, boolean visible) {
    }

    public void setLayerVisibility(long id, boolean visible) {
    }

    public void setTrafficColor(int trafficType, float[] color) {
    }

    public void setLayerProperty(long layer, int key, float value) {
    }

    public void setLayerProperty(long layer, int key, float value, String style) {
    }

    public void setLayerProperty(long layer, int key, int value) {
    }

    public void setLayerProperty(long layer, int key, int value, String style) {
    }

    public void setLayerProperty(long layer, int key, float[] value) {
    }

    public void setLayerProperty(long layer, int key, String style) {
    }

    public void setLayerProperty(long layer, int key, String value, String style) {
    }

    public void setLayerProperty(long layer, int key, boolean value) {
    }

    public void setLayerProperty(long layer, int key, boolean value, String style) {
    }

    public void setLayerPropertyByDataDriven(long layer, int key, String style) {
    }

    public void setArrowWidth(long nativeArrow, float width) {
    }

    public void refImages(long id, String[] keys) {
    }

    public String getFeatureStringProperty(long nativeFeature, int index, String key) {
        return null;
    }

    public double getFeatureDoubleProperty(long nativeFeature, int index, String key) {
        return 0;
    }

    /** Type code of a feature; with no rendered features there is none (-1). */
    public int getFeatureType(long nativeFeature, int index) {
        return -1;
    }

    public int getFeatureNum(long nativeFeature) {
        return 0;
    }
}
