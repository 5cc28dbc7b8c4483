/*
 * Reports a page's final load state as a metric. The state is sent both as the value and as a
 * field, together with the page's class.
 */
package com.sankuai.waimai.platform.monitor;

import android.app.Activity;

import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;

/**
 * Page-load monitor: reports how a page's loading finally ended.
 */
public class DovePageMonitor {

    /**
     * loadState is the page's final state as the page reports it.
     */
    public static void reportFinalStatus(Activity activity, int loadState) {
        // Without an Activity nothing is reported.
        if (activity == null) {
            return;
        }
        HashMap<String, Object> tags = new HashMap<>();
        // The fully qualified class name is used, so two pages with the same simple name stay
        // apart.
        tags.put("pageName", activity.getClass().getName());
        tags.put("loadState", loadState);
        com.meituan.android.common.babel.a.f(new Log.Builder("")
                .reportChannel("waimai_platform")
                .tag("waimai.page.final_status")
                .value(loadState)
                .optional(tags)
                .build());
    }
}
