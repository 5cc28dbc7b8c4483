/*
 * Turns the three constructor values into a map keyed adType, bid and chargeInfo; chargeInfo is
 * the key AdReportManager reads for the log message.
 */
package com.sankuai.waimai.foundation.core.service.ad.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the record of one ad event: the ad type, the statistics bid and the charge info.
 */
public class AdLogBuilder {
    public final int adType;
    public final String bid;
    public final String chargeInfo;

    public AdLogBuilder(int adType, String bid, String chargeInfo) {
        this.adType = adType;
        this.bid = bid;
        this.chargeInfo = chargeInfo;
    }

    public Map<String, Object> build() {
        // A new map is built on each call, so callers can add fields without affecting other
        // records.
        Map<String, Object> log = new HashMap<>();
        log.put("adType", adType);
        log.put("bid", bid);
        log.put("chargeInfo", chargeInfo);
        return log;
    }
}
