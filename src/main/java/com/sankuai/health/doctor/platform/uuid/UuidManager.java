/*
 * Holds nothing itself; each call asks the uuid SDK's singleton for the value in its local cache.
 */
package com.sankuai.health.doctor.platform.uuid;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * The device uuid, read from the uuid SDK's local cache.
 */
public final class UuidManager {

    public static String getUuid(Context context) {
        return GetUUID.getInstance().loadUUIDFromLocalCacheInstant(context);
    }
}
