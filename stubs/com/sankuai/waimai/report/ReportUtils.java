// Stand-in for the waimai ad report SDK (com.sankuai.waimai.report): reads the ad type of a statistics lab, from its
// "ad" entry's "adType" (0 when there is none).
package com.sankuai.waimai.report;

import org.json.JSONObject;

import java.util.Map;

public class ReportUtils {
    public static int getAdType(Map<String, Object> lab) {
        if (lab == null) {
            return 0;
        }
        Object ad = lab.get("ad");
        if (ad instanceof JSONObject) {
            return ((JSONObject) ad).optInt("adType", 0);
        }
        if (ad instanceof Map) {
            Object type = ((Map<?, ?>) ad).get("adType");
            if (type instanceof Number) {
                return ((Number) type).intValue();
            }
        }
        return 0;
    }
}
