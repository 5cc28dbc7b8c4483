// Stand-in for the Mach template engine's JSON helper (com.sankuai.waimai.mach.utils): the shared Gson, and JSON object
// text to a map (numbers become Double; an empty map for text that is not an object).
package com.sankuai.waimai.mach.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Map<String, Object> toMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            return map != null ? map : new HashMap<String, Object>();
        } catch (JsonParseException e) {
            return new HashMap<>();
        }
    }
}
