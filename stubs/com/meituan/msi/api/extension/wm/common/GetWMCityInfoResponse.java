// Stand-in for the MSI waimai extension models (com.meituan.msi.api.extension.wm.common): answer of getWMCityInfo, the
// city levels of the actual and of the current location.
package com.meituan.msi.api.extension.wm.common;

import java.util.List;

public class GetWMCityInfoResponse {
    public List<ActualCityInfo> actual_city_info;
    public List<CityInfo> city_info;

    public static class ActualCityInfo {
        public String id;
        public String name;
        public String adcode;
        public int level;
    }

    public static class CityInfo {
        public String id;
        public String name;
        public String adcode;
        public int level;
    }
}
