// Stand-in for the Mach template engine's JSON helper (com.sankuai.waimai.mach.utils): the shared Gson.
package com.sankuai.waimai.mach.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
