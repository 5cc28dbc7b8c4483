/*
 * Gives JSON helpers the same Gson that GsonUtils hands out, so serialization settings stay the
 * same everywhere.
 */
package com.sankuai.waimai.foundation.utils;

import com.google.gson.Gson;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /**
     * The Gson that turns objects into JSON text.
     */
    public static Gson getSerializer() {
        return GsonUtils.getGson();
    }
}
