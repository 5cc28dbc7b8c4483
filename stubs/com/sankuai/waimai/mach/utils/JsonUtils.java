// Stand-in for the Mach template engine's JSON helper (com.sankuai.waimai.mach.utils): JSON object text to a map.
package com.sankuai.waimai.mach.utils;

import java.util.Map;

public class JsonUtils {

    public static Map<String, Object> toMap(String json) {
        return JsonUtil.toMap(json);
    }
}
