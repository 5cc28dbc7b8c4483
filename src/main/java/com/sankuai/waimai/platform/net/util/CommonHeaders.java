/*
 * Merges three sources of request parameters into one map: the defaults CommonParams builds for
 * the context, the UTM parameters from WaimaiNetConfig, and the set-id parameters from
 * SetIdManager.
 */
package com.sankuai.waimai.platform.net.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.net.CommonParams;
import com.sankuai.waimai.platform.net.WaimaiNetConfig;
import com.sankuai.waimai.router.set_id.SetIdManager;

import java.util.Map;

public class CommonHeaders {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, String> buildCommonParams(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1992344)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1992344);
        }
        Map<String, String> buildDefaultParams = CommonParams.create(context).buildDefaultParams(context, "");
        Map<String, String> utmParams = WaimaiNetConfig.getInstance().getUtmParams(context);
        Map<String, String> setIdParams = SetIdManager.getInstance().getSetIdParams();
        // The merge order settles conflicts: a key found in several maps ends with the set-id
        // value, else the UTM value, else the default. Both putAll calls write into the map from
        // buildDefaultParams, and that same map is returned.
        buildDefaultParams.putAll(utmParams);
        buildDefaultParams.putAll(setIdParams);
        return buildDefaultParams;
    }
}
