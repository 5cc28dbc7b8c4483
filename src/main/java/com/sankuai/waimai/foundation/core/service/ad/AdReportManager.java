/*
 * Sends ad click or view records to the waimai_ad report channel, tagged by event kind, with the
 * whole record attached as optional fields.
 */
package com.sankuai.waimai.foundation.core.service.ad;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

/**
 * Reports ad clicks and views (records made with AdLogBuilder) to the log channel.
 */
public class AdReportManager {
    public static final AdReportManager instance = new AdReportManager();

    public static AdReportManager getInstance() {
        return instance;
    }

    public void reportClick(Map<String, Object> adLog) {
        report("waimai.ad.click", adLog);
    }

    public void reportView(Map<String, Object> adLog) {
        report("waimai.ad.view", adLog);
    }

    public void report(String tag, Map<String, Object> adLog) {
        // A null record is dropped without reporting.
        if (adLog == null) {
            return;
        }
        // The log message is the record's chargeInfo as text, so a missing chargeInfo yields the
        // string "null".
        com.meituan.android.common.babel.a.f(new Log.Builder(String.valueOf(adLog.get("chargeInfo")))
                .reportChannel("waimai_ad")
                .tag(tag)
                .optional(adLog)
                .build());
    }
}
