/*
 * Marker overlay contract built on the base Overlay operations. It covers position, icon, title
 * and snippet, anchor, rotation, flat mode, visibility, info window, animation, tag, touch and
 * collision flags. IconFactory lets a caller produce a BitmapIcon from a float zoom value.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * Marker 类，整个Marker系统最顶层抽象代理封装
 */

public interface MarkerOverlay extends Overlay {

    LatLng getPosition();

    void setPosition(@NonNull LatLng position);

    void setIcon(@NonNull BitmapIcon bitmapDescriptor);

    String getTitle();

    String getSnippet();

    /**
     * May return null, so callers check before using the icon.
     */
    @Nullable
    BitmapIcon getIcon();

    /**
     * The anchor here takes two floats, while setAnchorPercent below takes two ints.
     */
    void setAnchor(float anchorU, float anchorV);

    /**
     * Set draggable flag for marker
     */
    void setDraggable(boolean draggable);

    void hideInfoWindow();

    boolean isInfoWindowShown();

    @Override
    void setZIndex(float zIndex);

    @Override
    void setVisible(boolean visible);

    boolean isVisible();

    void setAnchorPercent(int x, int y);

    int getPriority();

    int getDisplayPriority();

    float getRotation();

    void setRotation(float rotation);

    float getAlpha();

    float getElevation();

    boolean isFlat();

    void setFlat(boolean flat);

    void setTag(Object object);

    void showInfoWindow();

    void setAnimation(Animation animation);

    void startAnimation();

    void setInfoWindowEnabled(boolean enable);

    void setTouchable(boolean isTouchable);

    void setClickable(boolean isTouchable);

    void setCollisionEnabled(boolean collision);

    /**
     * Receives a float zoom level and returns the BitmapIcon to use for it.
     */
    interface IconFactory {
        BitmapIcon createIcon(float zoom);
    }
}
