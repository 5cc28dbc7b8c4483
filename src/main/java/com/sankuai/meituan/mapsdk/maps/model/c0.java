package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a map tile provider is; the MRN map's TileProvider implements it.
 */
public interface c0 {
}
