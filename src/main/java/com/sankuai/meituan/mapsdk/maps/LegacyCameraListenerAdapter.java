/*
 * Deprecated counterpart of CameraListenerAdapter: it forwards the listener's camera move and idle
 * callbacks to two abstract handlers that take an append flag, which is always false here, and no
 * move reason.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

@Deprecated
public abstract class LegacyCameraListenerAdapter implements MTMapDelegate.CameraChangeListener {

    @Override
    public final void onCameraMove(CameraPosition cameraPosition) {
        handleCameraMove(cameraPosition, false);
    }

    @Override
    public final void onCameraIdle(CameraPosition cameraPosition) {
        handleCameraIdle(cameraPosition, false);
    }

    public abstract void handleCameraMove(CameraPosition position, boolean append);

    public abstract void handleCameraIdle(CameraPosition position, boolean append);
}
