/*
 * Converts zoom levels as doubles in each direction between the two scales.
 */
package com.meituan.mtmap.rendersdk;

/**
 * Converts between the zoom levels the map shows and the renderer's own zoom levels.
 */
public interface IZoomUtil {
    double fromRenderZoom(double renderZoom);

    double toRenderZoom(double mapZoom);
}
