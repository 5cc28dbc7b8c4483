/*
 * Exposes three MSI methods that forward to platform code and keep no state of their own. The two
 * city lookups call CityInfoManager and pass its asynchronous result straight into the MSI
 * callback through a Callback2 made per call. The deep-link record hands the context, param and
 * callback to DeepLinkBizInfoRecorder, which then answers the call itself.
 */
package com.sankuai.waimai.platform.net.msi;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoParam;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.GetWMCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoParam;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoResponse;
import com.meituan.msi.api.i;
import com.meituan.msi.bean.c;
import com.sankuai.waimai.platform.capacity.city.Callback2;
import com.sankuai.waimai.platform.capacity.city.CityInfoManager;
import com.sankuai.waimai.platform.capacity.deeplink.DeepLinkBizInfoRecorder;

/**
 * The "wm_api_common" MSI API: the city of the user's location as national divisions (GB) or as
 * the platform's city levels (WM), and the business fields of a deep-link visit.
 */
public class WMCommonMsiBridge implements IMsiCustomApi {

    @MsiApiMethod(name = "getGBCityInfo", response = GetGBCityInfoResponse.class)
    public void getGBCityInfo(c context, GetGBCityInfoParam param, final i<GetGBCityInfoResponse> callback) {
        CityInfoManager.getInstance().fetchGbCityInfo(new Callback2<GetGBCityInfoResponse>() {
            @Override
            public void onResult(GetGBCityInfoResponse response) {
                // Only onSuccess is called here, with the response exactly as CityInfoManager
                // delivers it; this bridge has no failure path of its own.
                callback.onSuccess(response);
            }
        });
    }

    @MsiApiMethod(name = "getWMCityInfo", response = GetWMCityInfoResponse.class)
    public void getWMCityInfo(c context, final i<GetWMCityInfoResponse> callback) {
        // Same forwarding as getGBCityInfo, for the platform's city levels; this method takes no
        // param object.
        CityInfoManager.getInstance().fetchWmCityInfo(new Callback2<GetWMCityInfoResponse>() {
            @Override
            public void onResult(GetWMCityInfoResponse response) {
                callback.onSuccess(response);
            }
        });
    }

    @MsiApiMethod(name = "recordWMDeepLinkBizInfo", response = RecordWMDeepLinkBizInfoResponse.class)
    public void recordWMDeepLinkBizInfo(c context, RecordWMDeepLinkBizInfoParam param, i<RecordWMDeepLinkBizInfoResponse> callback) {
        // The recorder receives the callback, so it alone decides when the call is answered and
        // with what.
        DeepLinkBizInfoRecorder.recordBizInfo(context, param, callback);
    }
}
