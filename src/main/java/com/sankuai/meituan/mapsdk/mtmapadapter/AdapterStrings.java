/*
 * Non-instantiable holder that re-exposes two R.string ids for the scale units, metre and
 * kilometre.
 */
package com.sankuai.meituan.mapsdk.mtmapadapter;

import com.sankuai.health.doctor.R;

/**
 * String resource ids the map SDK's views use.
 */
public final class AdapterStrings {
    public static final int mtmapsdk_scale_unit_meter = R.string.mtmapsdk_scale_unit_meter;
    public static final int mtmapsdk_scale_unit_kilometer = R.string.mtmapsdk_scale_unit_kilometer;

    private AdapterStrings() {
    }
}
