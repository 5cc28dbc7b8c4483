/*
 * Sends analytics for the debug settings page through the Statistics library, keyed on the static
 * DevSettingActivity.pageInfoKey. setupStatistics binds that key to the "waimai_m" channel and the
 * page id "c_waimai_m_vxj0vyyw", then applies the page info. Each report method writes one event
 * on that channel, with the same page id and a "host" parameter of "waimai". Every method does
 * nothing while the key is null or empty.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;

import java.util.HashMap;

public class ReportUtil {
    /**
     * Hot-patch hook. A redirect reported by PatchProxy replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setupStatistics() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11566810)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11566810);
            return;
        }
        // The key is read fresh on each call, so setup and reports use whatever page key is
        // current at that moment.
        String pageInfoKey = DevSettingActivity.pageInfoKey;
        // TextUtils.isEmpty covers both null and "", so setup is skipped until the page key has
        // been set.
        if (!TextUtils.isEmpty(pageInfoKey)) {
            Statistics.setChannel(pageInfoKey, "waimai_m");
            Statistics.setCid(pageInfoKey, "c_waimai_m_vxj0vyyw");
            Statistics.applyPageInfo(pageInfoKey);
        }
    }

    /**
     * Writes the event "waimai_m_mkq2s2hp". reportView differs only in writing
     * "waimai_m_2xnsl2d9".
     */
    public static void reportShow() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6829546)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6829546);
            return;
        }
        String pageInfoKey = DevSettingActivity.pageInfoKey;
        if (!TextUtils.isEmpty(pageInfoKey)) {
            String packageName = PackageUtils.getPackageInfo2(AppContextProvider.getContext()).packageName;
            HashMap params = new HashMap();
            params.put("host", "waimai");
            Statistics.getChannel("waimai_m").writeEvent(pageInfoKey, "waimai_m_mkq2s2hp", params, "c_waimai_m_vxj0vyyw");
        }
    }

    public static void reportView() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16035415)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16035415);
            return;
        }
        String pageInfoKey = DevSettingActivity.pageInfoKey;
        if (!TextUtils.isEmpty(pageInfoKey)) {
            String packageName = PackageUtils.getPackageInfo2(AppContextProvider.getContext()).packageName;
            HashMap params = new HashMap();
            params.put("host", "waimai");
            Statistics.getChannel("waimai_m").writeEvent(pageInfoKey, "waimai_m_2xnsl2d9", params, "c_waimai_m_vxj0vyyw");
        }
    }

    /**
     * Adds the clicked tool's id as "tool_id" next to "host". A null toolId goes into the HashMap
     * as it is.
     */
    public static void reportToolClick(final String toolId) {
        if (PatchProxy.isSupport(new Object[]{toolId}, null, changeQuickRedirect, 12086966)) {
            PatchProxy.accessDispatch(new Object[]{toolId}, null, changeQuickRedirect, 12086966);
            return;
        }
        String pageInfoKey = DevSettingActivity.pageInfoKey;
        if (!TextUtils.isEmpty(pageInfoKey)) {
            String packageName = PackageUtils.getPackageInfo2(AppContextProvider.getContext()).packageName;
            HashMap params = new HashMap();
            params.put("host", "waimai");
            params.put("tool_id", toolId);
            Statistics.getChannel("waimai_m").writeEvent(pageInfoKey, "b_waimai_m_8ky1l5p7_mc", params, "c_waimai_m_vxj0vyyw");
        }
    }

    /**
     * Click event "b_waimai_m_g6284mnd_mc", carrying only the "host" parameter.
     */
    public static void reportButtonClick() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13453551)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13453551);
            return;
        }
        String pageInfoKey = DevSettingActivity.pageInfoKey;
        if (!TextUtils.isEmpty(pageInfoKey)) {
            String packageName = PackageUtils.getPackageInfo2(AppContextProvider.getContext()).packageName;
            HashMap params = new HashMap();
            params.put("host", "waimai");
            Statistics.getChannel("waimai_m").writeEvent(pageInfoKey, "b_waimai_m_g6284mnd_mc", params, "c_waimai_m_vxj0vyyw");
        }
    }
}
