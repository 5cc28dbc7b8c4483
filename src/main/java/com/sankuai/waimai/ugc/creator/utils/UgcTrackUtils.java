/*
 * Wraps the cover picking page's back and confirm clicks, its page view and a page-detach view
 * event as calls to StatisticsHelper. Each call passes two fixed identifiers and the activity.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.app.Activity;

/**
 * The creator pages' tracking events, sent through StatisticsHelper with the page as label.
 */
public final class UgcTrackUtils {
    private UgcTrackUtils() {
    }

    public static void trackCoverBackClick(Activity activity) {
        StatisticsHelper.clickEvent("ugc_cover_select_back", "cover_back", activity).send();
    }

    public static void trackCoverConfirmClick(Activity activity) {
        StatisticsHelper.clickEvent("ugc_cover_select_confirm", "cover_confirm", activity).send();
    }

    public static void trackCoverPageView(Activity activity) {
        // A page view makes two calls: report with the page's own id, then a view event.
        StatisticsHelper.report("ugc_cover_select", activity);
        StatisticsHelper.viewEvent("ugc_cover_select_view", "cover_view", activity).send();
    }

    public static void onPageDetach(Activity activity) {
        StatisticsHelper.viewEvent("ugc_page_detach", "page_detach", activity).send();
    }
}
