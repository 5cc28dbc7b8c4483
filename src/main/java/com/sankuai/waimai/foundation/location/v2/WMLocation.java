/*
 * Wraps a platform Location in the location library's MtLocation type, so waimai code passes one
 * kind of fix around.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.location.Location;

import com.meituan.android.common.locate.MtLocation;

/**
 * A location fix as the waimai modules pass it around.
 */
public class WMLocation extends MtLocation {

    public WMLocation(Location location) {
        super(location);
    }
}
