/*
 * One static Gson shared by callers; Gson instances can be shared across threads.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonProvider {

    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
