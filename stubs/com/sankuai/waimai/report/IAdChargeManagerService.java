// Stand-in for the waimai ad report SDK (com.sankuai.waimai.report): the ad-charge service a host may register (key
// "IAdChargeManagerService"); it adds charge fields to statistics and counts charged events.
package com.sankuai.waimai.report;

import java.util.Map;

public interface IAdChargeManagerService {
    void decorateLab(Map<String, Object> lab, String bundleName, String bundleVersion);

    String decorateChargeInfo(String chargeInfo, String bundleName, String bundleVersion);

    void report(String bid, String channel, int adType, String bundleName, String bundleVersion);
}
