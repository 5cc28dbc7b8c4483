/*
 * Holds a fixed table from API host-plus-path strings to lists of integer response codes.
 * getRetryCodes builds this table anew on each call, unless a patch redirect supplies the result
 * instead.
 */
package com.sankuai.waimai.platform.net.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ApiRetryCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps an API host and path to the codes registered for it.
    @NotNull
    public static Map<String, List<Integer>> getRetryCodes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is installed for this method id, the result from its dispatch is
        // returned and the table below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8823760)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8823760);
        }
        // Capacity 7 matches the seven entries. Each call returns a new mutable map, but the value
        // lists are fixed-size or immutable, so adding a code to one of them throws.
        HashMap hashMap = new HashMap(7);
        hashMap.put("api.delivery.example/api/crossShopPurchase/detailPage", Arrays.asList(new Integer[]{10009, 10017, 10019, 10015}));
        hashMap.put("api.delivery.example/api/v6/weather", Arrays.asList(new Integer[]{10001, 10002}));
        hashMap.put("api.delivery.example/api/wmdstrategy/smart/touchstrategy", Arrays.asList(new Integer[]{9995, 10001}));
        hashMap.put("api.delivery.example/api/v8/poi/search/query/suggest", Collections.singletonList(10099));
        hashMap.put("api.delivery.example/api/v7/poi/search/home/hotlabelandhistory", Collections.singletonList(10099));
        hashMap.put("api.delivery.example/api/search/guide/ranks", Collections.singletonList(10099));
        hashMap.put("api.delivery.example/api/v6/globalcart/changestatus", Collections.singletonList(10001));
        return hashMap;
    }
}
