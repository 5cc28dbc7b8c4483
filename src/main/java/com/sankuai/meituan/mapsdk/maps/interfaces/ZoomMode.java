/*
 * Three-constant enum carrying no extra data.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * Whose zoom scale the map follows: Meituan's own, AMap's or Tencent's.
 */
public enum ZoomMode {
    MEITUAN,
    AMAP,
    TENCENT
}
