/*
 * Deep-link metric helpers: isDspWakeIntent needs both the _isDspWake extra and a data URI, and
 * reportDeepLink merges fullUrl with the caller's fields into a log tagged by step. The log's
 * value is the milliseconds elapsed since the router start.
 */
package com.sankuai.waimai.platform.capacity.deeplink;

import android.content.Intent;
import android.os.SystemClock;

import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.platform.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isDspWakeIntent(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 3767697)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, 3767697)).booleanValue();
        }
        // The && short-circuits, so getData is only checked when the wake flag is true.
        return IntentUtils.getBooleanExtra(intent, "_isDspWake", false) && intent.getData() != null;
    }

    public static void reportDeepLink(String step, String fullUrl, Map<String, Object> map, long startTime) {
        Object[] args = {step, fullUrl, map, new Long(startTime)};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 14374359)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 14374359);
            return;
        }
        // Capacity is the caller's entry count plus one for fullUrl, so a null map gives 1.
        HashMap hashMap = new HashMap((map != null ? map.size() : 0) + 1);
        hashMap.put("fullUrl", fullUrl);
        if (map != null) {
            // putAll runs after fullUrl is stored, so a caller key named fullUrl replaces the URL.
            hashMap.putAll(map);
        }
        // Without a recorded router start, measure from process start.
        if (startTime <= 0) {
            startTime = TimeUtil.processStartElapsedTimeMillis();
        }
        // Both timestamps use the elapsedRealtime clock, so startTime 1000 and a current time of
        // 1500 give value 500, and step "order" gives the tag mobile.meituan.deeplink.order.
        com.meituan.android.common.babel.a.f(new Log.Builder("").optional(hashMap).reportChannel("takeout").tag("mobile.meituan.deeplink." + step).newLogStatus(true).lv4LocalStatus(true).generalChannelStatus(true).value(SystemClock.elapsedRealtime() - startTime).build());
        // A formatted local log line records each step and URL once the report has been handed
        // off.
        LogUtils.logFormatted("DLU", "report step: %s for: %s", step, fullUrl);
    }
}
