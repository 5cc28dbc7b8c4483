package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 地面附着图而实现的接口层
 */
public interface GroundOverlay extends Overlay {
}
