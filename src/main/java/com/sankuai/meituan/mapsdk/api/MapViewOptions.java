/*
 * Holds the start-up settings for a map view: render mode, initial camera, which UI controls show,
 * which gestures are on, logo placement, style name, a platform string and an optional external
 * drawing surface. The constructor fills in code defaults. createFromAttributes then writes values
 * read from an XML attribute set on top of them through the chainable setters, each of which
 * writes one public field and returns the same instance. Getters read those fields back, except
 * getMapStyleName, which also replaces a null style name. Methods that begin with a
 * PatchProxy.isSupport check pass the whole call to PatchProxy.accessDispatch and skip their own
 * body when that check is true.
 */
package com.sankuai.meituan.mapsdk.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.utils.MapUtils;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.mtmapadapter.MapViewAttributeIds;

/**
 * 地图启动参数设置
 */
public class MapViewOptions {
    /**
     * Values for mRenderType. renderType() stores any int without checking it against these three,
     * and createFromAttributes falls back to MAP_RENDER_TYPE_GLSURFACEVIEW when the attribute is
     * absent.
     */
    public static final int MAP_RENDER_TYPE_GLSURFACEVIEW = 0;
    public static final int MAP_RENDER_TYPE_TEXTUREVIEW = 1;
    public static final int MAP_RENDER_TYPE_RENDER_LAYER = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @see {@link com.sankuai.meituan.mapsdk.api.MapViewOptions.MAP_RENDER_TYPE_GLSURFACEVIEW}
     */
    public int mRenderType;
    /**
     * Initial camera. It stays null unless camera() is called, and createFromAttributes sets it
     * only when the location attribute yields a LatLng.
     */
    public CameraPosition cameraPosition;
    public boolean compassEnabled;
    public boolean indoorControlEnabled;
    /**
     * Gravity bit flags combined with OR; the default START | BOTTOM puts the logo in the bottom
     * start corner.
     */
    public int logoPosition;
    /**
     * This can become null through mapStyleName(null), which happens when the style attribute is
     * missing, so read it through getMapStyleName to get the default substituted.
     */
    public String mapStyleName;
    public boolean rotateGesturesEnabled;
    public boolean scaleControlsEnabled;
    public boolean scrollGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean myLocationButtonEnabled;
    public boolean zoomControlsEnabled;
    public boolean zoomGesturesEnabled;
    public String platForm;

    /**
     * Holds a SurfaceTexture, a Surface or null, because setExtSurface ignores any other object;
     * the width and height below are written only together with it.
     */
    public Object mExtSurface;
    public int mSurfaceWidth;
    public int mSurfaceHeight;

    /**
     * Code defaults: compass, indoor control and location button off; rotate, scroll, tilt and
     * zoom gestures on, plus scale and zoom controls; platform "native". Render type and surface
     * size stay 0, and the camera and surface stay null.
     */
    public MapViewOptions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MapViewOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3165095)) {
            PatchProxy.accessDispatch(args, this, redirect, 3165095);
            return;
        }
        compassEnabled = false;
        indoorControlEnabled = false;
        logoPosition = Gravity.START | Gravity.BOTTOM;
        mapStyleName = MapCallback.MapStyle.DEFAULT_STYLE_NAME;
        rotateGesturesEnabled = true;
        scaleControlsEnabled = true;
        scrollGesturesEnabled = true;
        tiltGesturesEnabled = true;
        myLocationButtonEnabled = false;
        zoomControlsEnabled = true;
        zoomGesturesEnabled = true;
        platForm = "native";
    }

    /**
     * Starts from a default instance and overwrites most fields from the attribute set, so an
     * absent attribute takes the fallback given here rather than the constructor's. With no
     * attributes, scale controls end up off, the location button on and the style name null.
     * Indoor control and platform are not read and keep their constructor values.
     */
    public static MapViewOptions createFromAttributes(@NonNull Context context, @Nullable AttributeSet set) {
        Object[] args = {context, set};
        ChangeQuickRedirect redirect = MapViewOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5646629)) {
            return (MapViewOptions) PatchProxy.accessDispatch(args, null, redirect, 5646629);
        }
        MapViewOptions options = new MapViewOptions();
        TypedArray typedArray = context.obtainStyledAttributes(set, MapViewAttributeIds.mtmapsdk_mapView, 0, 0);
        try {
            int renderType = typedArray.getInt(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_renderTextureMode,
                    MAP_RENDER_TYPE_GLSURFACEVIEW);
            // renderType returns the same object, so mapViewOptions and options are one instance
            // and every change below appears in the returned options.
            MapViewOptions mapViewOptions = options.renderType(renderType);

            //设置Camera
            String location = typedArray.getString(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_location);
            // When strToLatlng yields null, no camera is set and the zoom, bearing and tilt
            // attributes are not read at all.
            LatLng latLng = MapUtils.strToLatlng(location);
            if (latLng != null) {
                // Missing attributes give zoom 10, bearing 0 and tilt 0; for example, a layout
                // that sets only a location builds a camera at that point with zoom 10.
                float zoom = typedArray.getFloat(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_zoom_level, 10);
                float bearing = typedArray.getFloat(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_bearing, 0);
                float tilt = typedArray.getFloat(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_tilt, 0);
                CameraPosition camera = new CameraPosition.Builder2()
                        .setTarget(latLng).setZoom(zoom).setBearing(bearing).setTilt(tilt).build();
                mapViewOptions.camera(camera);

            }

            // 是否开启指南针，默认关闭
            mapViewOptions.compassEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_compass_enabled, false));

            // 默认显示在左下角
            mapViewOptions.logoPosition(typedArray.getInt(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_logo_position, Gravity.START | Gravity.BOTTOM));

            // 地图自定义样式名称
            mapViewOptions.mapStyleName(typedArray.getString(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_map_style_name));

            mapViewOptions.rotateGesturesEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_rotate_gestures_enabled, true));

            // 比例尺控件，默认关闭
            mapViewOptions.scaleControlsEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_scale_controls_enabled, false));

            // 地图是否可以拖动
            mapViewOptions.scrollGesturesEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_scrollGesturesEnabled, true));

            // 地图是否可以通过倾斜手势（两指同时向上或向下拖动）调节地图角度
            // 默认开启
            mapViewOptions.tiltGesturesEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_tilt_gestures_enabled, true));

            // 显示定位按钮
            // true显示定位按钮， false隐藏定位按钮，默认true
            mapViewOptions.myLocationButtonEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_my_location_button_enabled, true));

            // 地图缩放按钮
            mapViewOptions.zoomControlsEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_zoom_controls_enabled, true));

            // 对于地图双击，双指放大缩小
            mapViewOptions.zoomGesturesEnabled(typedArray.getBoolean(MapViewAttributeIds.mtmapsdk_mapView_mtmapsdk_zoom_gestures_enabled, true));

        } finally {
            // Placed in finally so the TypedArray is recycled even if reading or building the
            // camera throws; it must not be touched after this.
            typedArray.recycle();
        }
        return options;
    }

    /**
     * Replaces a null name with the default and stores it, so later direct reads of the field see
     * the default too.
     */
    public String getMapStyleName() {
        if (mapStyleName == null) mapStyleName = MapCallback.MapStyle.DEFAULT_STYLE_NAME;
        return mapStyleName;
    }

    /**
     * 传进来的surface 必须是 SurfaceTexture 或者 Surface 类型
     */
    public void setExtSurface(Object extSurface, int width, int height) {
        Object[] args = {extSurface, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect redirect = MapViewOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 574545)) {
            PatchProxy.accessDispatch(args, this, redirect, 574545);
            return;
        }
        // Any other object, null included, is silently ignored and leaves the previous surface and
        // size as they were.
        if (!(extSurface instanceof SurfaceTexture) && !(extSurface instanceof Surface)) return;
        mExtSurface = extSurface;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    public MapViewOptions camera(CameraPosition camera) {
        cameraPosition = camera;
        return this;
    }

    public MapViewOptions compassEnabled(boolean enable) {
        compassEnabled = enable;
        return this;
    }

    public CameraPosition getCamera() {
        return cameraPosition;
    }

    public Object getExtSurface() {
        return mExtSurface;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public String getPlatForm() {
        return platForm;
    }

    public int getRenderType() {
        return mRenderType;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isIndoorControlEnabled() {
        return indoorControlEnabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public MapViewOptions logoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        return this;
    }

    public MapViewOptions mapStyleName(String mapStyleName) {
        this.mapStyleName = mapStyleName;
        return this;
    }

    public MapViewOptions myLocationButtonEnabled(boolean myLocationButtonEnabled) {
        this.myLocationButtonEnabled = myLocationButtonEnabled;
        return this;
    }

    /**
     * No check is made on the value; the constructor's default is "native".
     */
    public MapViewOptions platForm(String platForm) {
        this.platForm = platForm;
        return this;
    }

    public MapViewOptions renderType(int renderType) {
        this.mRenderType = renderType;
        return this;
    }

    public MapViewOptions rotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public MapViewOptions scaleControlsEnabled(boolean scaleControlsEnabled) {
        this.scaleControlsEnabled = scaleControlsEnabled;
        return this;
    }

    public MapViewOptions scrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be chained.
     */
    public void setIndoorControlEnabled(boolean indoorControlEnabled) {
        this.indoorControlEnabled = indoorControlEnabled;
    }

    public MapViewOptions tiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        return this;
    }

    public MapViewOptions zoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public MapViewOptions zoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }
}
