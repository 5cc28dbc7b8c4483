/*
 * Builds a CameraPosition for camera-position and point-centering updates held in a MapStatus.
 * getCameraPosition switches on status.type. Both camera-position types return the stored
 * status.cameraPosition as it is. NEW_LATLNG centers on status.latLng with the current camera's
 * zoom, bearing and tilt, NEW_LATLNG_ZOOM goes through computeLatLngPosition, and any other type
 * gives null.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.MapStatus;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Title: LatLng CameraUpdater 中心点适配
 */

public class LatLngCameraUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by every method, never written by this class after construction.
     */
    public MapStatus status;

    public LatLngCameraUpdater(MapStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 2654246)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 2654246);
            return;
        }
        this.status = status;
    }

    public final CameraPosition computeLatLngPosition(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 15306668)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 15306668);
        }
        // Returns null without a target point. A non-negative zoom is used as given with bearing
        // and tilt reset to 0, so zoom 15 on a map rotated 30 degrees yields zoom 15 and bearing
        // 0. A zoom of -1 with a current camera at zoom 12.5 and bearing 30 keeps 12.5 and 30.
        LatLng latLng = status.latLng;
        if (latLng == null) {
            return null;
        }
        double zoom = status.zoom;
        float bearing = 0;
        float tilt = 0;
        // A negative zoom means "keep the current camera's zoom, bearing and tilt"
        if (zoom < 0) {
            CameraPosition position = mapCallback.getCameraPosition();
            if (position != null) {
                zoom = position.zoom;
                bearing = position.bearing;
                tilt = position.tilt;
            } else {
                zoom = 10;
                MapLogger.logError("cameraPosition == null in changeLatLng");
            }
        }
        // The zoom is handled as a double here and narrowed to float for the builder.
        CameraPosition cameraPosition = new CameraPosition.Builder2().setTarget(latLng)
                .setBearing(bearing)
                .setTilt(tilt)
                .setZoom((float) zoom)
                .build();
        return cameraPosition;
    }

    public CameraPosition getCameraPosition(@NonNull MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 12311239)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 12311239);
        }
        CameraPosition position = null;
        if (status.type == MapStatus.UpdateType.NEW_CAMERA_POSITION || status.type == MapStatus.UpdateType.NEW_CAMERA_POSITION_WITH_PADDING) {
            // No padding is applied on this path; the stored position is returned as is and may be
            // null.
            position = getStoredPosition();
        } else if (status.type == MapStatus.UpdateType.NEW_LATLNG || status.type == MapStatus.UpdateType.NEW_LATLNG_ZOOM) {
            if (status.type == MapStatus.UpdateType.NEW_LATLNG) {
                // Keeps the current camera's zoom, bearing and tilt without writing to the shared
                // status. With no current camera, zoom falls back to 10 and bearing and tilt stay 0.
                CameraPosition current = mapCallback.getCameraPosition();
                // The current camera is read, and a missing one is logged, before status.latLng is
                // checked, so the log can appear even when the result is null.
                if (current == null) {
                    MapLogger.logError("cameraPosition == null in changeLatLng");
                }
                position = status.latLng == null ? null : new CameraPosition.Builder2().setTarget(status.latLng)
                        .setBearing(current != null ? current.bearing : 0)
                        .setTilt(current != null ? current.tilt : 0)
                        .setZoom(current != null ? (float) current.zoom : 10)
                        .build();
            } else {
                position = computeLatLngPosition(mapCallback);
            }
        }
        return position;
    }

    /**
     * Unlike the other methods, this has no PatchProxy check.
     */
    public final CameraPosition getStoredPosition() {
        return status.cameraPosition;
    }
}
