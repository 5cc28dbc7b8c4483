/*
 * Checks whether an activity was opened by a DSP wake deep link and, if so, sends one report for
 * the given step with the link URL and router start time. The return value tells the caller
 * whether a report went out.
 */
package com.sankuai.waimai.platform.capacity.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class DeepLinkReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean reportIfDeepLink(@NonNull Activity activity, @NonNull String step, Map<String, Object> map) {
        Object[] args = {activity, step, map};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 774879)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, 774879)).booleanValue();
        }
        // Despite the annotations, a null activity or an empty step just returns false without
        // reporting.
        if (activity == null || TextUtils.isEmpty(step)) {
            return false;
        }
        Intent intent = activity.getIntent();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!DeepLinkUtils.isDspWakeIntent(intent)) {
            return false;
        }
        String stringExtra = intent.getStringExtra("_deeplinkFullUrl");
        // A default of 0 marks a missing router start, and reportDeepLink then measures from
        // process start.
        long longExtra = intent.getLongExtra("_deeplinkRouterStart", 0L);
        // isDspWakeIntent has already required non-null data, so this fallback still yields a URL
        // when the full-URL extra is absent.
        if (stringExtra == null) {
            stringExtra = intent.getDataString();
        }
        DeepLinkUtils.reportDeepLink(step, stringExtra, map, longExtra);
        return true;
    }
}
