/*
 * Receives UI settings: compass, location button, scale and zoom controls, logo position and
 * margin, per-gesture enable flags, indoor mode, and padding.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface UiSettingsSink {
    void setCompassEnabled(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setLogoPosition(int position);
    /**
     * scroll gesture apis
     */

    void setScrollGesturesEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setIndoorEnabled(boolean enabled);

    /**
     * Padding comes in top, left, right, bottom order, followed by an animation time.
     */
    void setPadding(int top, int left, int right, int bottom, int animTime);

    void setLogoMargin(int margin);
}
