/*
 * Exposes the one Gson that GsonProvider gives, so callers share its configuration.
 */
package com.sankuai.waimai.foundation.utils;

import com.google.gson.Gson;
import com.sankuai.waimai.foundation.location.v2.GsonProvider;

/**
 * The shared Gson.
 */
public class GsonUtils {

    public static Gson getGson() {
        return GsonProvider.getGson();
    }
}
