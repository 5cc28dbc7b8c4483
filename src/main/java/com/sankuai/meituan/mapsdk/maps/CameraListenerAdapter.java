/*
 * Adapts the one-argument callbacks of MTMapDelegate.CameraChangeListener into two abstract
 * handlers that also take an append flag and a CameraMoveReason; both final callbacks always pass
 * false and CameraMoveReason.NONE, so subclasses override only the handlers.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

public abstract class CameraListenerAdapter implements MTMapDelegate.CameraChangeListener {

    @Override
    public final void onCameraMove(CameraPosition cameraPosition) {
        handleCameraMove(cameraPosition, false, CameraMoveReason.NONE);
    }

    @Override
    public final void onCameraIdle(CameraPosition cameraPosition) {
        handleCameraIdle(cameraPosition, false, CameraMoveReason.NONE);
    }

    public abstract void handleCameraMove(CameraPosition position, boolean append, CameraMoveReason reason);

    public abstract void handleCameraIdle(CameraPosition position, boolean append, CameraMoveReason reason);
}
