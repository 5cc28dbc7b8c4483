/*
 * Handles an MSI request to record deep-link business info: it takes the activity from the call
 * context, turns the param's bizInfo into a plain Map through Gson, and has DeepLinkReporter
 * report it with bizKey as the step. The callback succeeds only when the activity's intent is a
 * DSP wake deep link, and every other path fails.
 */
package com.sankuai.waimai.platform.capacity.deeplink;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoParam;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoResponse;
import com.meituan.msi.api.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.GsonUtils;

import java.util.Map;

public class DeepLinkBizInfoRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void recordBizInfo(com.meituan.msi.bean.c context, RecordWMDeepLinkBizInfoParam recordWMDeepLinkBizInfoParam, i<RecordWMDeepLinkBizInfoResponse> callback) {
        Object[] args = {context, recordWMDeepLinkBizInfoParam, callback};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // body below is skipped.
        if (PatchProxy.isSupport(args, null, patchRedirect, 12269022)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 12269022);
            return;
        }
        Activity activity = context.a();
        // A missing activity and a non-deep-link intent both fail with the same code 1002, and
        // only the message tells them apart.
        if (activity == null) {
            callback.onFail(1002, "activity is null.");
            return;
        }
        Gson gson = GsonUtils.getGson();
        // The round trip through a JSON tree turns any bizInfo shape into a generic Map that the
        // reporter merges into its log fields.
        JsonElement jsonTree = gson.toJsonTree(recordWMDeepLinkBizInfoParam.bizInfo);
        Map map = (Map) gson.fromJson(jsonTree, Map.class);
        boolean reportIfDeepLink = DeepLinkReporter.reportIfDeepLink(activity, recordWMDeepLinkBizInfoParam.bizKey, map);
        RecordWMDeepLinkBizInfoResponse recordWMDeepLinkBizInfoResponse = new RecordWMDeepLinkBizInfoResponse();
        if (reportIfDeepLink) {
            // code is set only on this path, so it is true whenever onSuccess is called.
            recordWMDeepLinkBizInfoResponse.code = reportIfDeepLink;
            callback.onSuccess(recordWMDeepLinkBizInfoResponse);
            return;
        }
        callback.onFail(1002, "not in deeplink context.");
    }
}
