/*
 * Plain four-constant enum whose constants carry no extra values.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Which kind of page hosts the map: a native page, an MRN (React Native) page, an MMP mini program or Flutter.
 */
public enum MapOptions2 {
    NATIVE,
    MRN,
    MMP,
    FLUTTER
}
