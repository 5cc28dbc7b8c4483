/*
 * Sends one SC event on the "techportal" channel for a fixed cid and viewId, but only when
 * ConfigProvider enables that event. After the first successful send, the static reported flag
 * suppresses all later sends. reportOnce is static and uses no instance state, even though a
 * holder-based singleton is also offered.
 */
package com.meituan.android.common.statistics.reporter;

import android.content.Context;

import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatisticsReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only after writeEvent returns. It stays false while the config disables the event, so a
     * later call can still report once the event is enabled.
     */
    public static boolean reported;

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static StatisticsReporter instance = new StatisticsReporter();
    }

    public StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reports the event at most once per process, if the config allows it.
     */
    public static void reportOnce(Context context) {
        String cid = "c_techportal_e25gpzo9";
        String viewId = "b_techportal_wbrw2pjn_sc";
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2846925)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2846925);
            return;
        }
        if (ConfigProvider.getInstance(context).isReportEnabled(EventType.SC.getValue(), cid, viewId) && !reported) {
            Statistics.getChannel("techportal").writeEvent(null, viewId, null, cid);
            reported = true;
        }
    }
}
