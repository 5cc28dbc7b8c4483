/*
 * Names the two keys used in the location preferences store.
 */
package com.sankuai.waimai.foundation.location;

/**
 * Keys of the "waimai_location_common_sp" store.
 */
public enum LocationSPKeys {
    POI_LOCATION,
    REAL_LOCATION_ACCURACY
}
