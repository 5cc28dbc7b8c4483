/*
 * Shares one default-configured Gson instance through a field and getter.
 */
package com.sankuai.waimai.touchmatrix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    public static Gson getGson() {
        return GSON;
    }

    public static final Gson GSON = new GsonBuilder().create();
}
