/*
 * Turns a bounds-type MapStatus into a CameraPosition through MapCallback. getCameraPosition picks
 * the path from status.type. The plain and rect bounds types go to fitBounds with compress set,
 * the pixel type goes to getPaddedPosition, and any other type yields null. Padding always travels
 * as an int array in left, top, right, bottom order.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.core.MapProjectionImpl;
import com.sankuai.meituan.mapsdk.maps.MapStatus;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 *
 * Title: Bounds CameraUpdater 相机中心点适配
 */
public class BoundsCameraUpdater {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The update being translated; this class reads it on every call and never writes it after
     * construction.
     */
    public MapStatus status;

    public BoundsCameraUpdater(MapStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 5142136)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 5142136);
            return;
        }
        this.status = status;
    }

    public final CameraPosition getPaddedPosition(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 5786691)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 5786691);
        }
        // paddingWidth and paddingHeight act as the size of the area to fit. Both must be positive
        // and smaller than the view for the centering shift to apply; otherwise the padding is
        // sent unchanged.
        int pw = status.paddingWidth;
        int ph = status.paddingHeight;
        MapProjectionImpl impl = (MapProjectionImpl) mapCallback.getProjection().getImpl();
        // Casting the projection's view size to int drops any fractional pixel before the
        // comparison.
        int vw = (int) impl.getViewWidth();
        int vh = (int) impl.getViewHeight();
        // Center the requested area inside the view when it is smaller than the view
        if (pw > 0 && ph > 0 && pw < vw && ph < vh) {
            // Example: view 1080x1920, area 600x800 and padding 10/20/10/20 give dx 240 and dy
            // 560, so {250, 580, 250, 580} is sent; integer division drops half a pixel when a
            // difference is odd.
            int dx = (vw - pw) / 2;
            int dy = (vh - ph) / 2;
            return mapCallback.getCameraPositionForBounds(status.bounds, new int[]{status.left + dx, status.top + dy, status
                    .right + dx, status.bottom + dy});
        } else {
            return mapCallback.getCameraPositionForBounds(status.bounds, new int[]{status.left, status.top, status.right, status
                    .bottom});
        }
    }

    public CameraPosition getCameraPosition(MapCallback mapCallback) {
        if (PatchProxy.isSupport(new Object[]{mapCallback}, this, changeQuickRedirect, 9898825)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback}, this, changeQuickRedirect, 9898825);
        }
        CameraPosition position = null;
        if (status.type == MapStatus.UpdateType.NEW_LATLNG_BOUNDS) {
            position = fitBounds(mapCallback, true);
        } else if (status.type == MapStatus.UpdateType.NEW_LATLNG_BOUNDS_WITH_PIXEL) {
            position = getPaddedPosition(mapCallback);
        } else if (status.type == MapStatus.UpdateType.NEW_LATLNG_BOUNDS_RECT) {
            position = fitBounds(mapCallback, true);
        }
        return position;
    }

    public final CameraPosition fitBounds(MapCallback mapCallback, boolean compress) {
        if (PatchProxy.isSupport(new Object[]{mapCallback, new Byte(compress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1287425)) {
            return (CameraPosition) PatchProxy.accessDispatch(new Object[]{mapCallback, new Byte(compress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1287425);
        }
        // compress is passed through unchanged; getCameraPosition always sets it to true.
        return mapCallback.getFittedCameraPosition(status.bounds, new int[]{status.left, status.top, status.
                right, status.bottom}, compress);
    }
}
