// Stand-in for the MSI waimai extension models (com.meituan.msi.api.extension.wm.common): answer of getGBCityInfo, the
// administrative divisions (national standard codes) of the actual and of the current location.
package com.meituan.msi.api.extension.wm.common;

import java.util.List;

public class GetGBCityInfoResponse {
    public List<ActualCityInfo> actual_city_info;
    public List<CityInfo> city_info;

    public static class ActualCityInfo {
        public String admin_code;
        public String admin_level;
        public String name;
        public String level_desc;
    }

    public static class CityInfo {
        public String admin_code;
        public String admin_level;
        public String name;
        public String level_desc;
    }
}
