package com.sankuai.meituan.mapsdk.core.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.MapObserver;
import com.meituan.mtmap.rendersdk.NativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.core.render.model.CameraRangeType;
import com.sankuai.meituan.mapsdk.core.render.model.GeometryType;
import com.sankuai.meituan.mapsdk.core.render.model.LayerOrder;
import com.sankuai.meituan.mapsdk.core.render.model.RenderMode;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.utils.LatLngValidator;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RenderEngine {
    /**
     * Read by PatchProxy.isSupport at the top of each method; when support is reported,
     * PatchProxy.accessDispatch runs instead and the body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Engine that every call forwards to, created once in the constructor; being public, other
     * classes can call it directly and bypass the pixel-to-dip, zoom and bearing conversions done
     * here.
     */
    public NativeMap nativeMap;

    /**
     * View width in pixels as last given to setMapSize, while the native side receives it in dip;
     * setAnchor uses it to build the padding entry mapWidth - anchor.x.
     */
    public float mapWidth;

    /**
     * View height in pixels from setMapSize; setAnchor uses it for the padding entry mapHeight -
     * anchor.y.
     */
    public float mapHeight;

    /**
     * Optional screen point in pixels that stands in for the camera center: when non-null,
     * getCenter and getCameraPosition read the LatLng under it through screenToLatLng, and
     * cameraToOptions sends it in dip in slots 6 and 7, otherwise those slots are NaN.
     */
    public PointF anchor;

    /**
     * Native engine representation
     */
    public RenderEngine(Context context, MapObserver observer, IZoomUtil zoomUtil) {
        // If PatchProxy takes the constructor call, the dispatched version runs and the
        // constructor returns here without creating nativeMap or adding the URL parameters.
        if (PatchProxy.isSupport(new Object[]{context, observer, zoomUtil}, this, changeQuickRedirect, 15628645)) {
            PatchProxy.accessDispatch(new Object[]{context, observer, zoomUtil}, this, changeQuickRedirect, 15628645);
            return;
        }
        // The cache database file md_map.db is placed through CIPStorageCenter under "MDMap", and
        // the native engine receives its absolute path.
        File cacheFile = CIPStorageCenter.requestFilePath(context, "MDMap", "md_map.db", StorageConfig.DEFAULT);
        // Only the parent directory is created when the file is missing; the file itself is not
        // created here, and an existing file is left alone.
        if (!cacheFile.exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        // The display density is handed to the native engine, matching the dip values that the
        // other methods here pass after DensityUtils.pxToDip.
        nativeMap = new NativeMap(context.getResources().getDisplayMetrics().density, context,
                cacheFile.getAbsolutePath(), observer, zoomUtil);
        // Runs after nativeMap exists and adds the map key and the user id as URL parameters.
        addDefaultUrlParameters();
    }

    /**
     * Flattens LatLngs into pairs: with lng_lat true each pair is (latitude, longitude), and with
     * false it is (longitude, latitude). Entries that LatLngValidator.isValidLatLng rejects keep
     * their slots at 0.0, so pair positions still match input indices. Example: (lat 39.9, lng
     * 116.4) with false gives {116.4, 39.9}. A null array gives an empty array.
     */
    public final double[] toCoordinateArray(boolean lng_lat, LatLng... latlngs) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(lng_lat ? (byte) 1 : (byte) 0), latlngs}, this,
                changeQuickRedirect, 386029)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(lng_lat ? (byte) 1 : (byte) 0), latlngs}, this,
                    changeQuickRedirect, 386029);
        }

        if (latlngs == null) {
            return new double[0];
        }

        // Sized at two doubles per input, invalid ones included, so input i always maps to slots
        // 2i and 2i+1.
        double[] coordinates = new double[latlngs.length * 2];
        for (int i = 0; i < latlngs.length; i++) {
            if (LatLngValidator.isValidLatLng(latlngs[i])) {
                coordinates[i * 2] = lng_lat ? latlngs[i].latitude : latlngs[i].longitude;
                coordinates[i * 2 + 1] = lng_lat ? latlngs[i].longitude : latlngs[i].latitude;
            }
        }
        return coordinates;
    }

    /**
     * Flattens a non-null list into (longitude, latitude) pairs without validating entries, unlike
     * toCoordinateArray. With isPolygon set, one extra pair repeats the first point to close the
     * ring. Example: three points become 8 doubles, and the last two are a copy of the first
     * point.
     */
    public final double[] listToCoordinateArray(@NonNull List<LatLng> latlngs, boolean isPolygon) {
        if (PatchProxy.isSupport(
                new Object[]{latlngs, Byte.valueOf(isPolygon ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, 14851187)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{latlngs, Byte.valueOf(isPolygon ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, 14851187);
        }

        int length = latlngs.size();
        if (isPolygon) {
            // Room for the closing point is reserved before the count is doubled from points to
            // doubles.
            length++;
        }
        length *= 2;
        double[] coordinates = new double[length];
        for (int i = 0; i < latlngs.size(); i++) {
            coordinates[i * 2] = latlngs.get(i).longitude;
            coordinates[i * 2 + 1] = latlngs.get(i).latitude;
        }

        // The length > 2 test covers an empty polygon list: length is then (0 + 1) * 2 = 2, get(0)
        // would throw, so the result stays {0, 0}.
        if (isPolygon && length > 2) {
            coordinates[length - 2] = latlngs.get(0).longitude;
            coordinates[length - 1] = latlngs.get(0).latitude;
        }

        return coordinates;
    }

    /**
     * Converts the SDK zoom with toRenderZoom, asks NativeMap for meters per pixel at that
     * latitude, then narrows the result to float and passes it through DensityUtils.pxToDip before
     * it widens back to double.
     */
    public double metersPerPixel(double latitude, double zoom) {
        if (PatchProxy.isSupport(new Object[]{latitude, zoom}, this, changeQuickRedirect, 11464924)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{latitude, zoom}, this, changeQuickRedirect, 11464924);
        }
        return DensityUtils.pxToDip((float) NativeMap.getMetersPerPixelAtLatitude(latitude,
                toRenderZoom(zoom)));
    }

    /**
     * Unlike colorToFloatArray, the RGB channels here are not multiplied by alpha.
     */
    public static String colorToRgbaString(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, null, changeQuickRedirect, 7627)) {
            return (String) PatchProxy.accessDispatch(new Object[]{color}, null, changeQuickRedirect, 7627);
        }
        Color.alpha(color);
        // Alpha is written as a 0..1 fraction, while RGB stay 0..255. Example: 0x80FF0000 gives
        // "rgba(255, 0, 0, 0.501961)". The number format always uses a dot as decimal separator.
        return String.format(Locale.US, "rgba(%d, %d, %d, %f)", Color.red(color),
                Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    /**
     * Returns premultiplied RGBA in the 0..1 range: each color channel is scaled by alpha.
     * Example: 0x80FF0000 has alpha 128/255 ≈ 0.502, so the result is about {0.502, 0, 0, 0.502},
     * while a fully opaque color keeps its channels as plain fractions. setTrafficColor sends this
     * array to NativeMap.
     */
    public static float[] colorToFloatArray(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, null, changeQuickRedirect, 14692614)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{color}, null, changeQuickRedirect, 14692614);
        }
        float[] rgba = new float[4];
        float alpha = Color.alpha(color) / 255f;
        rgba[0] = Color.red(color) / 255f * alpha;
        rgba[1] = Color.green(color) / 255f * alpha;
        rgba[2] = Color.blue(color) / 255f * alpha;
        rgba[3] = alpha;
        return rgba;
    }

    /**
     * Converts an SDK heading in degrees to the native bearing. Negative input is raised by 360
     * until it is non-negative; then 0..180 is negated and anything above 180 becomes 360 -
     * heading. Examples: 90 gives -90, 270 gives 90, and -90 becomes 270 and then 90.
     * normalizeBearing maps these results back.
     */
    public final double toRenderBearing(double heading) {
        if (PatchProxy.isSupport(new Object[]{heading}, this, changeQuickRedirect, 9679733)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{heading}, this, changeQuickRedirect, 9679733);
        }
        if (heading < 0) {
            // Each recursive call adds 360 once, so a heading far below zero takes one call per
            // full turn.
            return toRenderBearing(heading + 360);
        } else {
            return heading <= 180 ? -heading : 360 - heading;
        }
    }

    /**
     * Reverses toRenderBearing. The native bearing is first wrapped into [-180, 180] by adding or
     * subtracting 360; then values at or below 0 are negated and positive ones become 360 -
     * bearing. Example: -90 gives 90 and 90 gives 270, undoing toRenderBearing(90) = -90 and
     * toRenderBearing(270) = 90. A bearing of 0 returns -0.0, which compares equal to 0.
     */
    public final double normalizeBearing(double bearing) {
        if (PatchProxy.isSupport(new Object[]{bearing}, this, changeQuickRedirect, 11742560)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{bearing}, this, changeQuickRedirect, 11742560);
        }
        if (bearing < -180) {
            return normalizeBearing(bearing + 360);
        } else {
            return bearing > 180 ? normalizeBearing(bearing - 360) : bearing <= 0 ? -bearing : 360 - bearing;
        }
    }

    /**
     * Converts a native render zoom back to the SDK zoom through NativeMap.fromRenderZoom, the
     * opposite direction of toRenderZoom.
     */
    public double toMapZoom(double zoom) {
        if (PatchProxy.isSupport(new Object[]{zoom}, this, changeQuickRedirect, 12725618)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{zoom}, this, changeQuickRedirect, 12725618);
        }
        return nativeMap.fromRenderZoom(zoom);
    }

    /**
     * Turns a native (x, y) pair in dip into a pixel Point, and the int cast truncates each
     * dipToPx result toward zero. An array that is null or not exactly two long yields Point(0,
     * 0).
     */
    public final Point toPoint(double[] arr) {
        if (PatchProxy.isSupport(new Object[]{arr}, this, changeQuickRedirect, 11737029)) {
            return (Point) PatchProxy.accessDispatch(
                    new Object[]{arr}, this, changeQuickRedirect, 11737029);
        }
        Point p = new Point();
        if (arr != null && arr.length == 2) {
            p.x = (int) DensityUtils.dipToPx((float) arr[0]);
            p.y = (int) DensityUtils.dipToPx((float) arr[1]);
        }
        return p;
    }

    /**
     * Reads a native pair as (latitude, longitude). It returns null unless the array has exactly
     * two elements, and screenToLatLng and getCenter pass that null on to their callers.
     */
    @Nullable
    public final LatLng toLatLng(double[] arr) {
        if (PatchProxy.isSupport(new Object[]{arr}, this, changeQuickRedirect, 8275698)) {
            return (LatLng) PatchProxy.accessDispatch(
                    new Object[]{arr}, this, changeQuickRedirect, 8275698);
        }

        if (arr != null && arr.length == 2) {
            return new LatLng(arr[0], arr[1]);
        } else {
            return null;
        }
    }

    /**
     * Packs bounds as southwest latitude, southwest longitude, northeast latitude, northeast
     * longitude. Bounds that LatLngValidator.isValidBounds rejects give four zeros instead of an
     * exception, so getCameraForBounds still calls the native side.
     */
    public final double[] toNativeBounds(@NonNull LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 4564213)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{bounds}, this, changeQuickRedirect, 4564213);
        }
        double[] nativeBounds = new double[4];
        if (LatLngValidator.isValidBounds(bounds)) {
            nativeBounds[0] = bounds.southwest.latitude;
            nativeBounds[1] = bounds.southwest.longitude;
            nativeBounds[2] = bounds.northeast.latitude;
            nativeBounds[3] = bounds.northeast.longitude;
        }
        return nativeBounds;
    }

    /**
     * Builds the 11-slot camera array that NativeMap.setCameraOptions takes: target latitude and
     * longitude, four padding values in dip, anchor x and y in dip, render zoom, render bearing
     * and tilt. NaN marks a part that was not given: a null target, null padding or null anchor. A
     * null camera yields eleven zeros instead.
     */
    public final double[] cameraToOptions(CameraPosition cameraPosition, float[] padding) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition, padding}, this, changeQuickRedirect, 13284815)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{cameraPosition, padding}, this, changeQuickRedirect, 13284815);
        }
        if (cameraPosition != null) {
            LatLng target = cameraPosition.target;
            // Padding is read at indices 1, 0, 3, 2, which swaps each pair. With the array
            // setAnchor builds, the native side receives anchor.y, anchor.x, mapHeight - anchor.y,
            // mapWidth - anchor.x. A non-null padding must have at least four entries. Tilt goes
            // through unchanged, while zoom and bearing go through toRenderZoom and
            // toRenderBearing.
            return new double[]{target == null ? Double.NaN : target.latitude, //
                    target == null ? Double.NaN : target.longitude, //
                    padding == null ? Double.NaN : DensityUtils.pxToDip(padding[1]), //
                    padding == null ? Double.NaN : DensityUtils.pxToDip(padding[0]), //
                    padding == null ? Double.NaN : DensityUtils.pxToDip(padding[3]), //
                    padding == null ? Double.NaN : DensityUtils.pxToDip(padding[2]), //
                    anchor != null ? DensityUtils.pxToDip(anchor.x) : Double.NaN,//
                    anchor != null ? DensityUtils.pxToDip(anchor.y) : Double.NaN,//
                    toRenderZoom(cameraPosition.zoom), //
                    toRenderBearing(cameraPosition.bearing), //
                    cameraPosition.tilt};
        } else {
            // Zeros, not NaN, when there is no camera, so the native side gets zero coordinates,
            // zoom, bearing and tilt.
            return new double[11];
        }
    }

    /**
     * Called from the constructor; passes MapInitializer.MAP_KEY under "key" and the MapContext
     * user id under "userid" to NativeMap.addUrlParameters.
     */
    public final void addDefaultUrlParameters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3388421)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3388421);
            return;
        }
        addUrlParameter("key", MapInitializer.MAP_KEY);
        addUrlParameter("userid", MapContext.getUserId());
    }

    /**
     * Forwards a range array with the type's native value and logs both. The array depends on the
     * caller: four bounds values or null from setCenterBounds, or one render zoom from setMinZoom
     * and setMaxZoom.
     */
    public final void setCameraRange(double[] bounds, CameraRangeType type) {
        if (PatchProxy.isSupport(new Object[]{bounds, type}, this, changeQuickRedirect, 14488743)) {
            PatchProxy.accessDispatch(new Object[]{bounds, type}, this, changeQuickRedirect, 14488743);
            return;
        }
        nativeMap.setCameraOptionsRange(bounds, type.getValue());
        MapLogger.logDebug("RenderEngine.setCameraOptionsRange: " + Arrays.toString(bounds) + " flag: " + String.valueOf(type));
    }

    /**
     * Limits the camera center to the bounds, packed in the same latitude/longitude order as
     * toNativeBounds but without its validation. A null argument forwards a null range with the
     * CenterBounds type.
     */
    public void setCenterBounds(@Nullable LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 9686816)) {
            PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 9686816);
            return;
        }
        if (bounds != null) {
            double[] range = new double[4];
            range[0] = bounds.southwest.latitude;
            range[1] = bounds.southwest.longitude;
            range[2] = bounds.northeast.latitude;
            range[3] = bounds.northeast.longitude;
            setCameraRange(range, CameraRangeType.CenterBounds);
        } else {
            setCameraRange(null, CameraRangeType.CenterBounds);
        }
    }

    /**
     * Flattens pixel points into interleaved (x, y) dip values, two doubles per point;
     * screenToLatLng calls it with a single point.
     */
    public final double[] pointsToDoubleArray(PointF... points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 1282016)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{points}, this, changeQuickRedirect, 1282016);
        }
        double[] pointsArray = new double[2 * points.length];
        for (int i = 0; i < points.length; i++) {
            pointsArray[i * 2] = DensityUtils.pxToDip(points[i].x);
            pointsArray[i * 2 + 1] = DensityUtils.pxToDip(points[i].y);
        }
        return pointsArray;
    }

    /**
     * Delegates to toCoordinateArray with lng_lat set to true, so each pair comes out as
     * (latitude, longitude) and an invalid LatLng becomes (0, 0).
     */
    public final double[] toLngLatArray(LatLng... latLngs) {
        if (PatchProxy.isSupport(
                new Object[]{latLngs}, this, changeQuickRedirect, 8412433)) {
            return (double[]) PatchProxy.accessDispatch(
                    new Object[]{latLngs}, this, changeQuickRedirect, 8412433);
        }

        return toCoordinateArray(true, latLngs);
    }

    /**
     * nativeMap is not cleared here, so any later call on this object still reaches the same
     * NativeMap instance.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 551364)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 551364);
            return;
        }
        nativeMap.destroy();
    }

    /**
     * Runs NativeMap.render on the calling thread; no field of this class changes.
     */
    public void render() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2265177)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2265177);
            return;
        }
        nativeMap.render();
    }

    /**
     * 请求底层渲染引擎刷新
     */
    public void requireUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7433874)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7433874);
            return;
        }
        nativeMap.requireUpdate();
    }

    /**
     * NativeMap.addUrlParameters is static, so the parameter is registered through the class
     * rather than through this instance's nativeMap.
     */
    public void addUrlParameter(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 7258908)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 7258908);
            return;
        }
        NativeMap.addUrlParameters(key, value);
    }

    /**
     * Also static on NativeMap, so the name-to-URL entry is not tied to this instance.
     */
    public void addStyleUrl(String name, String url) {
        if (PatchProxy.isSupport(new Object[]{name, url}, this, changeQuickRedirect, 368604)) {
            PatchProxy.accessDispatch(new Object[]{name, url}, this, changeQuickRedirect, 368604);
            return;
        }
        NativeMap.addStyleUrl(name, url);
    }

    /**
     * Removes a layer by string tag, whereas removeAndDestroyLayer works on a native layer handle.
     */
    @Deprecated
    public void removeLayer(String tag) {
        if (PatchProxy.isSupport(
                new Object[]{tag}, this, changeQuickRedirect, 7393326)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 7393326);
            return;
        }
        nativeMap.removeLayer(tag);
    }

    /**
     * The style string is passed through as given, without parsing here.
     */
    public void applyMapStyle(String mapStyle) {
        if (PatchProxy.isSupport(new Object[]{mapStyle}, this, changeQuickRedirect, 3881504)) {
            PatchProxy.accessDispatch(new Object[]{mapStyle}, this, changeQuickRedirect, 3881504);
            return;
        }
        nativeMap.applyMapStyle(mapStyle);
    }

    /**
     * Forwards the pause flag unchanged; no state in this class tracks it.
     */
    public void setPause(boolean pause) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(pause ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 70553)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(pause ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 70553);
            return;
        }
        nativeMap.setPause(pause);
    }

    /**
     * Forwards the indoor flag unchanged.
     */
    public void setIndoor(boolean indoor) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(indoor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13054072)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(indoor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13054072);
            return;
        }
        nativeMap.setIndoor(indoor);
    }

    /**
     * Forwards the traffic flag unchanged; setTrafficColor sets the colors separately.
     */
    public void setRoadTraffic(boolean traffic) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(traffic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4097997)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(traffic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4097997);
            return;
        }
        nativeMap.setRoadTraffic(traffic);
    }



    /**
     * Maps the visibility flag onto NativeMap.show3dBuilding.
     */
    public void setBuildings3dVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7706655)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7706655);
            return;
        }
        nativeMap.show3dBuilding(visible);
    }

    /**
     * Adds one building id to the native highlight; no id check is made here.
     */
    public void addHighlightBuilding(long buildingId) {
        if (PatchProxy.isSupport(new Object[]{buildingId}, this, changeQuickRedirect, 15797993)) {
            PatchProxy.accessDispatch(new Object[]{buildingId}, this, changeQuickRedirect, 15797993);
            return;
        }
        nativeMap.addHighlightBuilding(buildingId);
    }

    /**
     * The no-argument form calls the native removal without an id, while the overload below passes
     * one.
     */
    public void removeHighlightBuilding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3911568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3911568);
            return;
        }
        nativeMap.removeHighlightBuilding();
    }

    /**
     * Removes the highlight for one building id.
     */
    public void removeHighlightBuilding(long buildingId) {
        if (PatchProxy.isSupport(new Object[]{buildingId}, this, changeQuickRedirect, 1776009)) {
            PatchProxy.accessDispatch(new Object[]{buildingId}, this, changeQuickRedirect, 1776009);
            return;
        }
        nativeMap.removeHighlightBuilding(buildingId);
    }


    /**
     * Forwards the layer handle, building id string and floor unchanged; unlike most handle calls
     * here, layerId is not checked with isNonZero.
     */
    public void setIndoorFloor(long layerId, String buildingId, int floor) {
        if (PatchProxy.isSupport(
                new Object[]{layerId, buildingId, floor}, this, changeQuickRedirect, 13967027)) {
            PatchProxy.accessDispatch(
                    new Object[]{layerId, buildingId, floor}, this, changeQuickRedirect, 13967027);
            return;
        }
        nativeMap.setIndoorFloor(layerId, buildingId, floor);
    }

    /**
     * Reads the native bearing and maps it back with normalizeBearing, the inverse of the
     * toRenderBearing applied when the camera is set.
     */
    public double getBearing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4170040)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 4170040);
        }
        return normalizeBearing(nativeMap.getBearing());
    }

    /**
     * Returned without conversion, matching cameraToOptions, which sends tilt unchanged.
     */
    public double getPitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10288814)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 10288814);
        }
        return nativeMap.getPitch();
    }

    /**
     * Wraps the converted render zoom in a one-element array so it can go through setCameraRange
     * like the center bounds.
     */
    public void setMinZoom(double minZoom) {
        if (PatchProxy.isSupport(new Object[]{minZoom}, this, changeQuickRedirect, 5152749)) {
            PatchProxy.accessDispatch(new Object[]{minZoom}, this, changeQuickRedirect, 5152749);
            return;
        }
        setCameraRange(
                new double[]{toRenderZoom(minZoom)}, CameraRangeType.MinZoom);
    }

    /**
     * Same as setMinZoom but with CameraRangeType.MaxZoom; nothing here keeps the maximum above
     * the minimum.
     */
    public void setMaxZoom(double maxZoom) {
        if (PatchProxy.isSupport(new Object[]{maxZoom}, this, changeQuickRedirect, 11900089)) {
            PatchProxy.accessDispatch(new Object[]{maxZoom}, this, changeQuickRedirect, 11900089);
            return;
        }
        setCameraRange(
                new double[]{toRenderZoom(maxZoom)}, CameraRangeType.MaxZoom);
    }

    /**
     * Passed through unchanged, with no range check here.
     */
    public void setMaxFps(int fps) {
        if (PatchProxy.isSupport(new Object[]{fps}, this, changeQuickRedirect, 13210583)) {
            PatchProxy.accessDispatch(new Object[]{fps}, this, changeQuickRedirect, 13210583);
            return;
        }
        nativeMap.setMaxFps(fps);
    }

    /**
     * Returns the stored PointF itself, not a copy, so changing it changes what getCenter and
     * cameraToOptions see.
     */
    public PointF getAnchor() {
        return anchor;
    }

    /**
     * Sets the screen point that stands in for the camera center, optionally moving the map. The
     * camera is read first, so position is resolved with the old anchor. For a non-null anchor
     * with animation, the current position is sent with the padding array {anchor.x, anchor.y,
     * mapWidth - anchor.x, mapHeight - anchor.y} and a duration of 200, which places the target
     * relative to the new point.
     */
    public void setAnchor(PointF anchor, boolean withAnimation) {
        if (PatchProxy.isSupport(
                new Object[]{anchor, Byte.valueOf(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                14041264)) {
            PatchProxy.accessDispatch(
                    new Object[]{anchor, Byte.valueOf(withAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    14041264);
            return;
        }
        CameraPosition position = getCameraPosition();
        // Without animation, or when no camera could be read, only the field changes and no camera
        // update is sent.
        if (withAnimation && position != null) {
            if (anchor != null) {
                // Cleared before setCameraOptions so the anchor slots go out as NaN and only the
                // padding places the target.
                this.anchor = null;
                setCameraOptions(position,
                        new float[]{anchor.x, anchor.y, mapWidth - anchor.x, mapHeight - anchor.y},
                        200);
            } else {
                // Removing the anchor with animation re-sends the current position without
                // padding; this.anchor still holds the old anchor at this point, so
                // cameraToOptions includes it.
                setCameraPosition(position, 200);
            }
        }
        // Stored last on every path, so later getCenter calls and camera updates use the new
        // anchor.
        this.anchor = anchor;
    }

    /**
     * Only path to NativeMap.setCameraOptions here; cameraToOptions converts the position and the
     * pixel padding, and the duration is forwarded unchanged.
     */
    public void setCameraOptions(CameraPosition position, float[] padding, int duration) {
        if (PatchProxy.isSupport(new Object[]{position, padding, Integer.valueOf(duration)},
                this,
                changeQuickRedirect, 5221549)) {
            PatchProxy.accessDispatch(new Object[]{position, padding, Integer.valueOf(duration)},
                    this, changeQuickRedirect, 5221549);
            return;
        }
        nativeMap.setCameraOptions(cameraToOptions(position, padding), duration);
    }

    /**
     * Static native call on the raw latitude; no zoom or density conversion is applied.
     */
    public double mercatorRatio(double latitude) {
        if (PatchProxy.isSupport(new Object[]{latitude}, this, changeQuickRedirect, 6752377)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{latitude}, this, changeQuickRedirect, 6752377);
        }
        return NativeMap.getMercatorRatio(latitude);
    }

    /**
     * Converts an SDK zoom to the native render zoom; metersPerPixel, cameraToOptions and the
     * min/max zoom setters all go through it.
     */
    public double toRenderZoom(double zoom) {
        if (PatchProxy.isSupport(new Object[]{zoom}, this, changeQuickRedirect, 4965930)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{zoom}, this, changeQuickRedirect, 4965930);
        }
        return nativeMap.toRenderZoom(zoom);
    }

    /**
     * Keeps the pixel size for setAnchor's padding and sends the dip size to the native map, so
     * both sides are updated in one call.
     */
    public void setMapSize(float width, float height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, 9757100)) {
            PatchProxy.accessDispatch(
                    new Object[]{width, height}, this, changeQuickRedirect, 9757100);
            return;
        }
        mapWidth = width;
        mapHeight = height;
        nativeMap.setMapSize(DensityUtils.pxToDip(width), DensityUtils.pxToDip(height));
    }

    /**
     * Reads the rendered frame through readStillImage as raw bytes and copies them into a new
     * ARGB_8888 bitmap. copyPixelsFromBuffer needs at least screenWidth * screenHeight * 4 bytes,
     * so the native result must match the requested size. The bytes are copied as stored, with no
     * channel reordering or flipping here.
     */
    @Nullable
    public Bitmap captureBitmap(int screenWidth, int screenHeight) {
        if (PatchProxy.isSupport(
                new Object[]{screenWidth, screenHeight}, this, changeQuickRedirect, 2230041)) {
            return (Bitmap) PatchProxy.accessDispatch(
                    new Object[]{screenWidth, screenHeight}, this, changeQuickRedirect, 2230041);
        }
        byte[] pixels = nativeMap.readStillImage(screenWidth, screenHeight, 0, 0);
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

        ByteBuffer buffer = ByteBuffer.wrap(pixels);
        // Keeps the buffer position at zero so the copy starts from the first byte.
        buffer.rewind();

        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    /**
     * Registers a bitmap under a native id with a pixel ratio of bitmap density / 160, and a
     * density of 0 is treated as 160, giving ratio 1. Example: a 480-dpi bitmap gives ratio 3. A
     * rejected id skips the copy and the native call.
     */
    public void setImage(long id, Bitmap bitmap) {
        if (PatchProxy.isSupport(
                new Object[]{id, bitmap}, this, changeQuickRedirect, 8845807)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, bitmap}, this, changeQuickRedirect, 8845807);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            float density = bitmap.getDensity();
            if (density == 0) { density = 160; }
            float px_ratio = density / 160;

            // Sized as getRowBytes * getHeight so copyPixelsToBuffer has room for every row; the
            // backing array is sent to NativeMap with width, height and ratio.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(buffer);
            nativeMap.setImage(id, bitmap.getWidth(), bitmap.getHeight(), px_ratio, buffer.array());
        }

    }

    /**
     * Reads the native render zoom and converts it back with fromRenderZoom, as toMapZoom does.
     */
    public double getZoom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7709621)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 7709621);
        }
        return nativeMap.fromRenderZoom(nativeMap.getZoom());
    }

    /**
     * Builds the SDK camera from the center, getZoom, getPitch and getBearing, narrowing each
     * number to float. The center can be null when the anchor or the native center does not
     * resolve to a pair.
     */
    public CameraPosition getCameraPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9376166)) {
            return (CameraPosition) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 9376166);
        }
        LatLng center = (anchor != null) ? screenToLatLng(anchor) : getCenter();
        return new CameraPosition(center, (float) getZoom(), (float) getPitch(), (float) getBearing());
    }

    /**
     * 获取地图中心
     */
    @Nullable
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6943733)) {
            return (LatLng) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 6943733);
        }
        // With an anchor set, the center is the LatLng under that screen point rather than the
        // native center.
        return (anchor != null) ? screenToLatLng(anchor) : toLatLng(nativeMap.getCenter());
    }

    /**
     * Pans by a pixel offset converted to dip and forwards the duration; the anchor is not
     * involved.
     */
    public void moveBy(PointF pointF, int duration) {
        if (PatchProxy.isSupport(new Object[]{pointF, Integer.valueOf(duration)}, this, changeQuickRedirect, 7792704)) {
            PatchProxy.accessDispatch(new Object[]{pointF, Integer.valueOf(duration)}, this, changeQuickRedirect, 7792704);
            return;
        }
        nativeMap.moveBy(DensityUtils.pxToDip(pointF.x), DensityUtils.pxToDip(pointF.y), duration);
    }

    /**
     * @param duration 动画持续时间
     */
    public void setCameraPosition(CameraPosition cameraPosition, int duration) {
        if (PatchProxy.isSupport(
                new Object[]{cameraPosition, Integer.valueOf(duration)}, this, changeQuickRedirect,
                3654808)) {
            PatchProxy.accessDispatch(
                    new Object[]{cameraPosition, Integer.valueOf(duration)}, this,
                    changeQuickRedirect,
                    3654808);
            return;
        }
        // Null padding makes cameraToOptions fill the four padding slots with NaN, while an anchor
        // that is set is still included.
        setCameraOptions(cameraPosition, null, duration);
    }

    /**
     * Forwards to NativeMap.cancelAnimation, for example to interrupt a camera move started with a
     * non-zero duration.
     */
    public void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6014201)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6014201);
            return;
        }
        nativeMap.cancelAnimation();
    }

    /**
     * Projects a pixel point to a LatLng: the point is checked with isValidPoint, converted to
     * dip, projected natively and read as (latitude, longitude). Returns null for a rejected point
     * or for a native result that is not a pair.
     */
    @Nullable
    public LatLng screenToLatLng(PointF pointF) {
        if (PatchProxy.isSupport(new Object[]{pointF}, this, changeQuickRedirect, 12184613)) {
            return (LatLng) PatchProxy.accessDispatch(
                    new Object[]{pointF}, this, changeQuickRedirect, 12184613);
        }
        return LatLngValidator.isValidPoint(pointF)
                ? toLatLng(nativeMap.getLatLngByScrnCoord(pointsToDoubleArray(pointF)))
                : null;
    }

    /**
     * Projects a LatLng to a pixel Point: the coordinate goes out through toLngLatArray in
     * (latitude, longitude) order and comes back as a dip pair for toPoint. A rejected LatLng
     * yields Point(0, 0), the same as a failed projection, so callers cannot tell the two apart.
     */
    public Point latLngToScreen(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 916579)) {
            return (Point) PatchProxy.accessDispatch(
                    new Object[]{latLng}, this, changeQuickRedirect, 916579);
        }
        return LatLngValidator.isValidLatLng(latLng)
                ? toPoint(nativeMap.getScrnCoordByLatLng(toLngLatArray(latLng)))
                : new Point();
    }

    /**
     * Asks the native engine for the camera that fits the bounds with the given pixel padding and
     * SDK bearing. The result must be a three-element array (latitude, longitude, render zoom),
     * and anything else returns null. Pitch comes from the current map, and the bearing is
     * returned as passed, not as a native value.
     */
    @Nullable
    public CameraPosition getCameraForBounds(LatLngBounds latLngBounds, int[] padding, double bearing) {
        if (PatchProxy.isSupport(
                new Object[]{latLngBounds, padding, Double.valueOf(bearing)}, this,
                changeQuickRedirect,
                4618093)) {
            return (CameraPosition) PatchProxy.accessDispatch(
                    new Object[]{latLngBounds, padding, Double.valueOf(bearing)}, this,
                    changeQuickRedirect,
                    4618093);
        }
        double[] nativePadding = new double[4];
        if (padding != null) {
            if (padding.length == 4) {
                // A four-entry padding is reordered 1, 0, 3, 2, the same pair swap as in
                // cameraToOptions.
                nativePadding[0] = DensityUtils.pxToDip(padding[1]);
                nativePadding[1] = DensityUtils.pxToDip(padding[0]);
                nativePadding[2] = DensityUtils.pxToDip(padding[3]);
                nativePadding[3] = DensityUtils.pxToDip(padding[2]);
            } else {
                // Any other length applies padding[0] to all four sides, and an empty array leaves
                // zeros. Example: {20} gives pxToDip(20) on every side.
                for (int i = 0; i < 4; i++) {
                    if (padding.length > 0) {
                        nativePadding[i] = DensityUtils.pxToDip(padding[0]);
                    }
                }
            }
        } else {
            // No padding means zero on every side; the new array is already zero-filled, so this
            // loop only states it.
            for (int i = 0; i < 4; i++) {
                nativePadding[i] = 0d;
            }
        }

        double[] cameraPosition = nativeMap.cameraForLatLngBounds(
                toNativeBounds(latLngBounds),
                nativePadding, toRenderBearing(bearing));
        return cameraPosition == null || cameraPosition.length != 3 ? null : new CameraPosition(
                new LatLng(cameraPosition[0], cameraPosition[1]),
                (float) toMapZoom(cameraPosition[2]),
                (float) getPitch(), (float) bearing);
    }

    /**
     * Writes a single point feature at index; toCoordinateArray(false, ...) gives (longitude,
     * latitude), and an invalid LatLng is sent as (0, 0).
     */
    public void setFeature(long id, int index, GeometryType type, LatLng latLng) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, type, latLng}, this, changeQuickRedirect, 8305911)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, type, latLng}, this, changeQuickRedirect, 8305911);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setFeature(id, index, type.getValue(), toCoordinateArray(false, latLng));
        }
    }

    /**
     * Writes one coordinate list; Polygon and MultiPolygon types get a closing copy of the first
     * point from listToCoordinateArray, and other types are sent as given.
     */
    public void setFeature(long id, int index, GeometryType type, List<LatLng> coordinates) {

        if (PatchProxy.isSupport(
                new Object[]{id, index, type, coordinates}, this, changeQuickRedirect, 3098158)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, type, coordinates}, this, changeQuickRedirect,
                    3098158);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setFeature(id, index, type.getValue(),
                    listToCoordinateArray(coordinates,
                            type == GeometryType.Polygon || type == GeometryType.MultiPolygon));
        }
    }

    /**
     * Forwards the feature count for the handle; the count itself is not checked.
     */
    public void setFeatureNum(long id, int count) {
        if (PatchProxy.isSupport(
                new Object[]{id, count}, this, changeQuickRedirect, 3863879)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, count}, this, changeQuickRedirect, 3863879);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setFeatureNum(id, count);
        }
    }

    /**
     * Sends several coordinate lists as one flat array plus one start offset per list. Each list
     * is flattened with listToCoordinateArray and closed when the type is Polygon or MultiPolygon.
     * Example: polygon rings of 3 and 4 points become 8 and 10 doubles, so data holds 18 values
     * and offset is {0, 8}.
     */
    public void setFeatureGeometry(long id, int index, GeometryType type,
            List<List<LatLng>> coordinates) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, type, coordinates}, this, changeQuickRedirect, 14079830)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, type, coordinates}, this, changeQuickRedirect,
                    14079830);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            List<double[]> double_coordinates = new ArrayList<>();
            int length = 0;
            for (List<LatLng> coordinate : coordinates) {
                double[] d = listToCoordinateArray(coordinate, type == GeometryType.Polygon || type == GeometryType.MultiPolygon);
                length += d.length;
                double_coordinates.add(d);
            }

            // Sized from the total gathered in the first pass, so the copy loop fills it exactly
            // and offset[i] indexes the first double of list i.
            double[] data = new double[length];
            int[] offset = new int[double_coordinates.size()];
            int total_offset = 0;
            for (int i = 0; i < double_coordinates.size(); i++) {
                double[] da = double_coordinates.get(i);
                if (da == null) { continue; }
                offset[i] = total_offset;
                System.arraycopy(da, 0, data, total_offset, da.length);
                total_offset += da.length;
            }

            // Uses the setFeature overload that takes offsets; the single-list overloads above
            // send none.
            nativeMap.setFeature(id, index, type.getValue(), data, offset);
        }
    }

    /**
     * Removes the feature at index for an accepted handle.
     */
    public void removeFeature(long id, int index) {
        if (PatchProxy.isSupport(new Object[]{id, index}, this, changeQuickRedirect, 15624932)) {
            PatchProxy.accessDispatch(new Object[]{id, index}, this, changeQuickRedirect, 15624932);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.removeFeature(id, index);
        }
    }

    /**
     * Four overloads store a string, boolean, double or double array under key for the feature at
     * index; all go to NativeMap.addFeatureProperty and skip rejected handles.
     */
    public void setFeatureProperty(long id, int index, String key, String value) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, key, value}, this, changeQuickRedirect, 10210916)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, key, value}, this, changeQuickRedirect, 10210916);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.addFeatureProperty(id, index, key, value);
        }
    }

    /**
     * Boolean value form.
     */
    public void setFeatureProperty(long id, int index, String key, boolean value) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                12478613)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    12478613);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.addFeatureProperty(id, index, key, value);
        }
    }

    /**
     * Double value form.
     */
    public void setFeatureProperty(long id, int index, String key, double value) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, key, Double.valueOf(value)}, this, changeQuickRedirect,
                5124241)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, key, Double.valueOf(value)}, this, changeQuickRedirect,
                    5124241);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.addFeatureProperty(id, index, key, value);
        }
    }

    /**
     * Double array form; the array is forwarded as given.
     */
    public void setFeatureProperty(long id, int index, String key, double[] value) {
        if (PatchProxy.isSupport(
                new Object[]{id, index, key, value}, this, changeQuickRedirect, 2917155)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, index, key, value}, this, changeQuickRedirect, 2917155);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.addFeatureProperty(id, index, key, value);
        }
    }

    /**
     * Converts a pixel box to dip in left, top, right, bottom order and returns the native result
     * unchanged.
     */
    public long queryFeaturesInBox(float left, float top, float right, float bottom) {
        if (PatchProxy.isSupport(
                new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 10457848)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 10457848);
        }

        double[] b = new double[]{
                DensityUtils.pxToDip(left), DensityUtils.pxToDip(top),
                DensityUtils.pxToDip(right), DensityUtils.pxToDip(bottom)
        };

        return nativeMap.queryRenderedFeaturesOfBox(b);
    }

    /**
     * Sends the corner LatLngs through toLngLatArray, so each corner goes as (latitude, longitude)
     * and an invalid one as (0, 0); the returned long is not checked here.
     */
    public long createImageSource(String id, LatLng[] coordinates) {
        if (PatchProxy.isSupport(
                new Object[]{id, coordinates}, this, changeQuickRedirect, 3932549)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{id, coordinates}, this, changeQuickRedirect, 3932549);
        }

        return nativeMap.createImageSource(id, toLngLatArray(coordinates));
    }

    /**
     * Replaces the corner coordinates, with the same conversion as createImageSource.
     */
    public void setImageCoord(long id, LatLng[] coordinates) {
        if (PatchProxy.isSupport(
                new Object[]{id, coordinates}, this, changeQuickRedirect, 4206749)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, coordinates}, this, changeQuickRedirect, 4206749);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setImageCoord(id, toLngLatArray(coordinates));
        }
    }

    /**
     * Adds the image source to the map for an accepted handle.
     */
    public void addImageSource(long nativeSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeSource}, this, changeQuickRedirect, 3164661)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeSource}, this, changeQuickRedirect, 3164661);
            return;
        }

        if (LatLngValidator.isNonZero(nativeSource)) {
            nativeMap.addImageSource(nativeSource);
        }
    }

    /**
     * Removes and destroys the image source for an accepted handle.
     */
    public void removeAndDestroyImageSource(long nativeSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeSource}, this, changeQuickRedirect, 8291145)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeSource}, this, changeQuickRedirect, 8291145);
            return;
        }

        if (LatLngValidator.isNonZero(nativeSource)) {
            nativeMap.removeAndDestroyImageSource(nativeSource);
        }
    }

    /**
     * Adds the GeoJSON source to the map for an accepted handle.
     */
    public void addGeojsonSource(long nativeSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeSource}, this, changeQuickRedirect, 3933544)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeSource}, this, changeQuickRedirect, 3933544);
            return;
        }

        if (LatLngValidator.isNonZero(nativeSource)) {
            nativeMap.addGeojsonSource(nativeSource);
        }
    }

    /**
     * Removes and destroys the GeoJSON source for an accepted handle.
     */
    public void removeAndDestroyGeojsonSource(long nativeSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeSource}, this, changeQuickRedirect, 2735269)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeSource}, this, changeQuickRedirect, 2735269);
            return;
        }

        if (LatLngValidator.isNonZero(nativeSource)) {
            nativeMap.removeAndDestroyGeojsonSource(nativeSource);
        }
    }

    /**
     * Same byte copy as setImage, but keyed by name, and a density of 0 falls back to
     * DensityUtils.getDensity() instead of ratio 1. Example: a 320-dpi bitmap gives ratio 2. The
     * name is not checked.
     */
    public void addImage(String name, Bitmap bitmap) {
        if (PatchProxy.isSupport(
                new Object[]{name, bitmap}, this, changeQuickRedirect, 5816039)) {
            PatchProxy.accessDispatch(
                    new Object[]{name, bitmap}, this, changeQuickRedirect, 5816039);
            return;
        }

        float px_ratio = DensityUtils.getDensity();
        float density = bitmap.getDensity();
        if (density != 0) {
            px_ratio = density / 160;
        }

        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        nativeMap.addImage(name, bitmap.getWidth(), bitmap.getHeight(), px_ratio, buffer.array());
    }

    /**
     * Removes a named image; no check on the name.
     */
    public void removeImage(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 765069)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 765069);
            return;
        }

        nativeMap.removeImage(name);
    }

    /**
     * Short form of createGeojsonSourceFull with buffer 0.375 and tolerance true.
     */
    public long createGeojsonSource(String name, boolean is_polygon, RenderMode mode) {
        if (PatchProxy.isSupport(
                new Object[]{name, Byte.valueOf(is_polygon ? (byte) 1 : (byte) 0), mode}, this, changeQuickRedirect,
                13733925)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{name, Byte.valueOf(is_polygon ? (byte) 1 : (byte) 0), mode}, this, changeQuickRedirect,
                    13733925);
        }

        return createGeojsonSourceFull(name, is_polygon, mode, 0.375f, true);
    }

    /**
     * Forwards the mode as its native value; the returned handle is passed through without a
     * check.
     */
    public long createGeojsonSourceFull(String name, boolean is_polygon, RenderMode mode, double buffer, boolean tolerance) {
        if (PatchProxy.isSupport(
                new Object[]{name, Byte.valueOf(is_polygon ? (byte) 1 : (byte) 0), mode, Double.valueOf(buffer),
                        Byte.valueOf(tolerance ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect,
                15816247)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{name, Byte.valueOf(is_polygon ? (byte) 1 : (byte) 0), mode, Double.valueOf(buffer),
                            Byte.valueOf(tolerance ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect,
                    15816247);
        }

        return nativeMap.createGeojsonSource(name, is_polygon, mode.getValue(), buffer, tolerance);
    }

    /**
     * Changes the thread mode of an existing source for an accepted handle.
     */
    public void setGeojsonSourceThreadMode(long nativeSource, RenderMode mode) {
        if (PatchProxy.isSupport(
                new Object[]{nativeSource, mode}, this, changeQuickRedirect, 5940999)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeSource, mode}, this, changeQuickRedirect, 5940999);
            return;
        }

        if (LatLngValidator.isNonZero(nativeSource)) {
            nativeMap.setGeojsonSourceThreadMode(nativeSource, mode.getValue());
        }
    }

    /**
     * Releases a feature handle for an accepted handle.
     */
    public void destroyFeatures(long nativeFeature) {
        if (PatchProxy.isSupport(
                new Object[]{nativeFeature}, this, changeQuickRedirect, 14937843)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeFeature}, this, changeQuickRedirect, 14937843);
            return;
        }

        if (LatLngValidator.isNonZero(nativeFeature)) {
            nativeMap.destroyFeatures(nativeFeature);
        }
    }

    /**
     * Adds a created layer to the map for an accepted handle.
     */
    public void addLayer(long nLayer) {
        if (PatchProxy.isSupport(new Object[]{nLayer}, this, changeQuickRedirect, 4528482)) {
            PatchProxy.accessDispatch(
                    new Object[]{nLayer}, this, changeQuickRedirect, 4528482);
            return;
        }

        if (LatLngValidator.isNonZero(nLayer)) {
            nativeMap.addLayer(nLayer);
        }
    }

    /**
     * Removes and destroys a layer for an accepted handle.
     */
    public void removeAndDestroyLayer(long nLayer) {
        if (PatchProxy.isSupport(new Object[]{nLayer}, this, changeQuickRedirect, 2303450)) {
            PatchProxy.accessDispatch(
                    new Object[]{nLayer}, this, changeQuickRedirect, 2303450);
            return;
        }

        if (LatLngValidator.isNonZero(nLayer)) {
            nativeMap.removeAndDestroyLayer(nLayer);
        }
    }

    /**
     * Forwards both ids unchanged and returns the native handle without a check.
     */
    public long createLayer(String id, String sourceId) {
        if (PatchProxy.isSupport(new Object[]{id, sourceId}, this, changeQuickRedirect, 14796722)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{id, sourceId}, this, changeQuickRedirect, 14796722);
        }

        return nativeMap.createLayer(id, sourceId);
    }

    /**
     * Forwards the id, URL template and tile size unchanged.
     */
    public long createRasterSource(String id, String urlTemplate, int tileSize) {
        if (PatchProxy.isSupport(
                new Object[]{id, urlTemplate, tileSize}, this, changeQuickRedirect, 14962287)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{id, urlTemplate, tileSize}, this, changeQuickRedirect, 14962287);
        }

        return nativeMap.createRasterSource(id, urlTemplate, tileSize);
    }

    /**
     * Adds a raster source for an accepted handle.
     */
    public void addRasterSource(long nativeRasterSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeRasterSource}, this, changeQuickRedirect, 1013389)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeRasterSource}, this, changeQuickRedirect, 1013389);
            return;
        }

        if (LatLngValidator.isNonZero(nativeRasterSource)) {
            nativeMap.addRasterSource(nativeRasterSource);
        }
    }

    /**
     * Removes and destroys a raster source for an accepted handle.
     */
    public void removeAndDestroyRasterSource(long nativeRasterSource) {
        if (PatchProxy.isSupport(
                new Object[]{nativeRasterSource}, this, changeQuickRedirect, 8019875)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeRasterSource}, this, changeQuickRedirect, 8019875);
            return;
        }

        if (LatLngValidator.isNonZero(nativeRasterSource)) {
            nativeMap.removeAndDestroyRasterSource(nativeRasterSource);
        }
    }

    /**
     * Removes and destroys an arrow for an accepted handle.
     */
    public void removeAndDestroyArrow(long nativeArrow) {
        if (PatchProxy.isSupport(new Object[]{nativeArrow}, this, changeQuickRedirect, 2548936)) {
            PatchProxy.accessDispatch(new Object[]{nativeArrow}, this, changeQuickRedirect, 2548936);
            return;
        }

        if (LatLngValidator.isNonZero(nativeArrow)) {
            nativeMap.removeAndDestroyArrow(nativeArrow);
        }
    }

    /**
     * Needs both an accepted handle and a line that LatLngValidator.hasLatLngs accepts; the line
     * is sent as open (longitude, latitude) pairs and is never closed.
     */
    public void setArrowFeature(long nativeArrow, int index, List<LatLng> line) {
        if (PatchProxy.isSupport(
                new Object[]{nativeArrow, index, line}, this, changeQuickRedirect, 2585178)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeArrow, index, line}, this, changeQuickRedirect, 2585178);
            return;
        }

        if (LatLngValidator.isNonZero(nativeArrow) && LatLngValidator.hasLatLngs(line)) {
            nativeMap.setArrowFeature(nativeArrow, index, listToCoordinateArray(line, false));
        }
    }

    /**
     * Forwards the order value and the LayerOrder type's native value.
     */
    public void setLayerOrder(long id, float order, LayerOrder type) {
        if (PatchProxy.isSupport(
                new Object[]{id, order, type}, this, changeQuickRedirect, 7735764)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, order, type}, this, changeQuickRedirect, 7735764);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setLayerOrder(id, order, type.getValue());
        }
    }

    /**
     * Takes a raw int index instead of a LayerOrder type.
     */
    public void setArrowLayerOrder(long id, float order, int index) {
        if (PatchProxy.isSupport(
                new Object[]{id, order, index}, this, changeQuickRedirect, 2663426)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, order, index}, this, changeQuickRedirect, 2663426);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setArrowLayerOrder(id, order, index);
        }
    }

    /**
     * Forwards to NativeMap.setAutoMergePropertyKey; the key is not checked.
     */
    public void setAutoMergeKey(long nativeLayer, String key) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key}, this, changeQuickRedirect, 12493854)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key}, this, changeQuickRedirect, 12493854);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setAutoMergePropertyKey(nativeLayer, key);
        }
    }

    /**
     * Returns 0 without calling native code when the source handle is rejected.
     */
    public long copyLayer(long nativeLayer, String layerId, String sourceId) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, layerId, sourceId}, this, changeQuickRedirect,
                14361702)) {
            return (Long) PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, layerId, sourceId}, this, changeQuickRedirect,
                    14361702);
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            return nativeMap.copyLayer(nativeLayer, layerId, sourceId);
        }

        return 0;
    }

    /**
     * Sets the source layer name for an accepted layer handle.
     */
    public void setSourceLayer(long nativeLayer, String layerId) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, layerId}, this, changeQuickRedirect, 11943739)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, layerId}, this, changeQuickRedirect, 11943739);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setSourceLayer(nativeLayer, layerId);
        }
    }

    /**
     * Arrow layers have their own visibility call, separate from setLayerVisibility.
     */
    public void setArrowLayerVisibility(long id, boolean visible) {
        if (PatchProxy.isSupport(
                new Object[]{id, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3083331)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3083331);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setArrowLayerVisibility(id, visible);
        }
    }

    /**
     * Shows or hides a layer for an accepted handle.
     */
    public void setLayerVisibility(long id, boolean visible) {
        if (PatchProxy.isSupport(
                new Object[]{id, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6221526)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6221526);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.setLayerVisibility(id, visible);
        }
    }

    /**
     * Sends the color as colorToFloatArray's premultiplied floats, so a half-transparent color has
     * its RGB scaled by about 0.5.
     */
    public void setTrafficColor(int trafficType, int color) {
        if (PatchProxy.isSupport(
                new Object[]{trafficType, color}, this, changeQuickRedirect, 11807495)) {
            PatchProxy.accessDispatch(
                    new Object[]{trafficType, color}, this, changeQuickRedirect, 11807495);
            return;
        }

        nativeMap.setTrafficColor(trafficType, colorToFloatArray(color));
    }

    /**
     * The overloads differ by value type (float, int, float array, String, boolean) and by an
     * optional style string; each forwards key and value unchanged after the handle check.
     */
    public void setLayerProperty(long nativeLayer, int key, float value) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 5879555)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 5879555);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value);
        }
    }

    /**
     * Float value with a style string.
     */
    public void setLayerProperty(long nativeLayer, int key, float value, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect,
                15736737)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect,
                    15736737);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value, style);
        }
    }

    /**
     * Int value form.
     */
    public void setLayerProperty(long nativeLayer, int key, int value) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 15213523)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 15213523);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value);
        }
    }

    /**
     * Int value with a style string.
     */
    public void setLayerProperty(long nativeLayer, int key, int value, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect, 345882)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect,
                    345882);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value, style);
        }
    }

    /**
     * Float array form, forwarded as given.
     */
    public void setLayerProperty(long nativeLayer, int key, float[] value) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 8088195)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value}, this, changeQuickRedirect, 8088195);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value);
        }
    }

    /**
     * Style string only, with no separate value.
     */
    public void setLayerProperty(long nativeLayer, int key, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, style}, this, changeQuickRedirect, 8548525)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, style}, this, changeQuickRedirect, 8548525);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, style);
        }
    }

    /**
     * String value with a style string.
     */
    public void setLayerProperty(long nativeLayer, int key, String value, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect,
                14478538)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, value, style}, this, changeQuickRedirect,
                    14478538);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value, style);
        }
    }

    /**
     * Boolean value form.
     */
    public void setLayerProperty(long nativeLayer, int key, boolean value) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                16211077)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    16211077);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value);
        }
    }

    /**
     * Boolean value with a style string.
     */
    public void setLayerProperty(long nativeLayer, int key, boolean value, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, Byte.valueOf(value ? (byte) 1 : (byte) 0), style}, this,
                changeQuickRedirect,
                6460582)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, Byte.valueOf(value ? (byte) 1 : (byte) 0), style}, this,
                    changeQuickRedirect,
                    6460582);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerProperty(nativeLayer, key, value, style);
        }
    }

    /**
     * Sends the style string through setLayerPropertyByDataDriven rather than setLayerProperty.
     */
    public void setLayerDataDrivenProperty(long nativeLayer, int key, String style) {
        if (PatchProxy.isSupport(
                new Object[]{nativeLayer, key, style}, this, changeQuickRedirect, 13499312)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeLayer, key, style}, this, changeQuickRedirect, 13499312);
            return;
        }

        if (LatLngValidator.isNonZero(nativeLayer)) {
            nativeMap.setLayerPropertyByDataDriven(nativeLayer, key, style);
        }
    }

    /**
     * Width arrives in pixels and is sent in dip, like other screen sizes here.
     */
    public void setArrowWidth(long nativeArrow, float width) {
        if (PatchProxy.isSupport(
                new Object[]{nativeArrow, Float.valueOf(width)}, this, changeQuickRedirect,
                7830411)) {
            PatchProxy.accessDispatch(
                    new Object[]{nativeArrow, Float.valueOf(width)}, this, changeQuickRedirect,
                    7830411);
            return;
        }

        if (LatLngValidator.isNonZero(nativeArrow)) {
            nativeMap.setArrowWidth(nativeArrow, DensityUtils.pxToDip(width));
        }
    }

    /**
     * Copies the list into a String array for NativeMap.refImages; the list must be non-null.
     */
    public void setReferencedImages(long id, List<String> placeKeys) {
        if (PatchProxy.isSupport(
                new Object[]{id, placeKeys}, this, changeQuickRedirect, 10609970)) {
            PatchProxy.accessDispatch(
                    new Object[]{id, placeKeys}, this, changeQuickRedirect, 10609970);
            return;
        }

        if (LatLngValidator.isNonZero(id)) {
            nativeMap.refImages(id, placeKeys.toArray(new String[placeKeys.size()]));
        }
    }

    /**
     * Returns an empty string, not null, for a rejected handle, so that case looks the same as an
     * empty value.
     */
    public String getStringProperty(long nativeFeature, int index, String key) {
        if (PatchProxy.isSupport(
                new Object[]{nativeFeature, index, key}, this, changeQuickRedirect, 1592575)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{nativeFeature, index, key}, this, changeQuickRedirect, 1592575);
        }

        if (LatLngValidator.isNonZero(nativeFeature)) {
            return nativeMap.getFeatureStringProperty(nativeFeature, index, key);
        }

        return "";
    }

    /**
     * Returns 0 for a rejected handle, which looks the same as a stored 0.
     */
    public double getDoubleProperty(long nativeFeature, int index, String key) {
        if (PatchProxy.isSupport(
                new Object[]{nativeFeature, index, key}, this, changeQuickRedirect, 11771284)) {
            return (Double) PatchProxy.accessDispatch(
                    new Object[]{nativeFeature, index, key}, this, changeQuickRedirect, 11771284);
        }

        if (LatLngValidator.isNonZero(nativeFeature)) {
            return nativeMap.getFeatureDoubleProperty(nativeFeature, index, key);
        }

        return 0;
    }

    /**
     * Maps the native type code to GeometryType: 0 Point, 1 MultiPoint, 2 Line, 3 MultiLine, 4
     * Polygon, 5 MultiPolygon. Any other code, or a rejected handle, gives UnKnown.
     */
    public GeometryType getFeatureType(long nativeFeature, int index) {
        if (PatchProxy.isSupport(
                new Object[]{nativeFeature, index}, this, changeQuickRedirect, 1454321)) {
            return (GeometryType) PatchProxy.accessDispatch(
                    new Object[]{nativeFeature, index}, this, changeQuickRedirect, 1454321);
        }

        if (LatLngValidator.isNonZero(nativeFeature)) {
            int id = nativeMap.getFeatureType(nativeFeature, index);
            switch (id) {
                case 0:
                    return GeometryType.Point;

                case 1:
                    return GeometryType.MultiPoint;

                case 2:
                    return GeometryType.Line;

                case 3:
                    return GeometryType.MultiLine;

                case 4:
                    return GeometryType.Polygon;

                case 5:
                    return GeometryType.MultiPolygon;

                default:
                    return GeometryType.UnKnown;
            }
        }

        return GeometryType.UnKnown;
    }

    /**
     * Returns 0 for a rejected handle, otherwise the native feature count.
     */
    public int getFeatureCount(long nativeFeature) {
        if (PatchProxy.isSupport(new Object[]{nativeFeature}, this, changeQuickRedirect, 16128698)) {
            return (Integer) PatchProxy.accessDispatch(
                    new Object[]{nativeFeature}, this, changeQuickRedirect, 16128698);
        }

        if (LatLngValidator.isNonZero(nativeFeature)) {
            return nativeMap.getFeatureNum(nativeFeature);
        }

        return 0;
    }
}
