/*
 * Moves the camera by a screen-pixel distance for SCROLL_BY updates. The current target is
 * projected to the screen, shifted by status.scrollX and scrollY, and projected back, while
 * bearing, tilt and zoom stay as they are. getScrollPosition returns null for every other update
 * type.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import android.graphics.Point;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapStatus;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

/**
 * Title:  ScrollCameraUpdater 屏幕滑动适配
 */
public class ScrollCameraUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MapStatus status;

    public ScrollCameraUpdater(MapStatus mapStatus) {
        if (PatchProxy.isSupport(new Object[]{mapStatus}, this, changeQuickRedirect, 7340404)) {
            PatchProxy.accessDispatch(new Object[]{mapStatus}, this, changeQuickRedirect, 7340404);
            return;
        }
        this.status = mapStatus;
    }

    public final CameraPosition computeScrollPosition(IMTMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 9477537)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 9477537);
        }
        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(map.getCameraPosition().target);
        // The int cast truncates the sum, so x 540 plus a scroll of 10.7 lands on 550.
        point.x = (int) (point.x + status.scrollX);
        point.y = (int) (point.y + status.scrollY);
        LatLng temp = projection.fromScreenLocation(point);
        CameraPosition cameraPosition = map.getCameraPosition();
        // If the shifted pixel has no map coordinate, the current target is kept and the camera
        // does not move.
        LatLng latLng = temp == null ? cameraPosition.target : temp;
        return new CameraPosition.Builder2().setTarget(latLng)
                .setBearing(cameraPosition.bearing)
                .setTilt(cameraPosition.tilt)
                .setZoom(cameraPosition.zoom)
                .build();
    }

    public CameraPosition getScrollPosition(IMTMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 7801123)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 7801123);
        }
        return status.type == MapStatus.UpdateType.SCROLL_BY ? computeScrollPosition(map) : null;
    }
}
