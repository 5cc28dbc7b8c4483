// Stand-in for the MachPro engine's conversions (com.sankuai.waimai.machpro.util): a Java map to a script map.
package com.sankuai.waimai.machpro.util;

import com.sankuai.waimai.machpro.base.MachMap;

import java.util.Map;

public class MPConvertUtils {

    /** A copy of the map; an empty map for null. */
    public static MachMap toMachMap(Map<String, Object> map) {
        MachMap machMap = new MachMap();
        if (map != null) {
            machMap.putAll(map);
        }
        return machMap;
    }
}
