/*
 * Computes zoom updates from the map's current camera. getCameraPosition dispatches on
 * status.type: ZOOM_IN and ZOOM_OUT step by one level, ZOOM_BY adds status.zoomDelta and may move
 * the target, and ZOOM_TO sets status.zoom. Any other type gives null. Every path keeps the
 * current bearing and tilt, returns null when there is no current camera, and applies no zoom
 * limits here, so zoomIn at 20 yields 21.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import android.graphics.Point;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.maps.MapStatus;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Title: ZoomCameraUpdater 缩放适配
 */
public class ZoomCameraUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every call, never written by this class after construction.
     */
    public MapStatus status;

    public ZoomCameraUpdater(MapStatus mapStatus) {
        if (PatchProxy.isSupport(new Object[]{mapStatus}, this, changeQuickRedirect, 6497911)) {
            PatchProxy.accessDispatch(new Object[]{mapStatus}, this, changeQuickRedirect, 6497911);
            return;
        }
        this.status = mapStatus;
    }

    /**
     * pixelOffset is read as a screen point. When it is set, the new target is the map coordinate
     * under that pixel rather than the old target, so the camera recenters there while zooming.
     * Example: zoom 14 with zoomDelta -2.5 gives 11.5.
     */
    public final CameraPosition zoomByOffset(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 3230892)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 3230892);
        }
        CameraPosition position = mapCallback.getCameraPosition();
        if (position == null) {
            return position;
        }
        Point pixelOffset = status.pixelOffset;
        LatLng target = position.target;
        if (pixelOffset != null) {
            // A new Point is built, so the projection receives a copy of the coordinates rather
            // than the object held in status.
            target = mapCallback.getProjection().fromScreenLocation(new Point(pixelOffset.x, pixelOffset.y));
        }
        CameraPosition cameraPosition = new CameraPosition.Builder2().setTarget(target).setBearing(position
                .bearing).setTilt(position.tilt).setZoom(position.zoom + status.zoomDelta).build();
        return cameraPosition;
    }


    /**
     * Raises zoom by exactly one level around the unchanged target; zoomOut is the same step
     * downward.
     */
    public final CameraPosition zoomIn(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 8188596)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 8188596);
        }
        CameraPosition position = mapCallback.getCameraPosition();
        if (position == null) {
            return position;
        }
        CameraPosition cameraPosition = new CameraPosition.Builder2().setTarget(position.target).setBearing
                (position.bearing).setTilt(position.tilt).setZoom(position.zoom + 1).build();
        return cameraPosition;
    }

    public final CameraPosition zoomOut(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 11452436)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 11452436);
        }
        CameraPosition position = mapCallback.getCameraPosition();
        if (position == null) {
            return position;
        }
        CameraPosition cameraPosition = new CameraPosition.Builder2().setTarget(position.target).setBearing
                (position.bearing).setTilt(position.tilt).setZoom(position.zoom - 1).build();
        return cameraPosition;
    }

    /**
     * Only the zoom changes; target, bearing and tilt come from the current camera.
     */
    public final CameraPosition zoomTo(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 15006567)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 15006567);
        }
        CameraPosition position = mapCallback.getCameraPosition();
        if (position == null) {
            return position;
        }
        CameraPosition cameraPosition = new CameraPosition.Builder2().setTarget(position.target).setBearing
                (position.bearing).setTilt(position.tilt).setZoom(status.zoom).build();
        return cameraPosition;
    }

    public CameraPosition getCameraPosition(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 1451036)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 1451036);
        }
        CameraPosition position = null;
        if (status.type == MapStatus.UpdateType.ZOOM_IN) {
            position = zoomIn(mapCallback);
        } else if (status.type == MapStatus.UpdateType.ZOOM_OUT) {
            position = zoomOut(mapCallback);
        } else if (status.type == MapStatus.UpdateType.ZOOM_BY) {
            position = zoomByOffset(mapCallback);
        } else if (status.type == MapStatus.UpdateType.ZOOM_TO) {
            position = zoomTo(mapCallback);
        }
        return position;
    }
}
