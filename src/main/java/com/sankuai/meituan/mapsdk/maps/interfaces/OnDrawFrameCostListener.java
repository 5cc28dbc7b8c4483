package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * Set on a map view to hear what drawing frames costs; the renderer reports to it.
 */
public interface OnDrawFrameCostListener {
}
