/*
 * Sends the address delete and address list requests. Each method builds a JSON string body, takes
 * the shared common parameters from AddressManager, creates an AddressApi service through
 * ApiClient and subscribes with subscribeAsync, so the subscriber is filed under the shared lock
 * target and the callback runs on the main thread. Both pass the whole BaseResponse to onSuccess
 * and only the exception message to onFailure. A null callback still sends the request but drops
 * its outcome.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.api.AddressApi;
import com.sankuai.waimai.addrsdk.base.UserAddress;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressListResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.model.AddressModelBase;
import com.sankuai.waimai.addrsdk.mvp.model.RequestCallback;
import com.sankuai.waimai.addrsdk.retrofit.ApiClient;

import org.json.JSONObject;

public class AddressModelImpl extends AddressModelBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void deleteAddress(String addressViewId, final RequestCallback<BaseResponse, String> callback) {

        // If PatchProxy reports a redirect in changeQuickRedirect, the arguments go to it and none
        // of the request code below runs; each method in this file starts this way.
        if (PatchProxy.isSupport(new Object[]{addressViewId, callback}, this, changeQuickRedirect, 6866141)) {
            PatchProxy.accessDispatch(new Object[]{addressViewId, callback}, this, changeQuickRedirect, 6866141);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds this single field, e.g. {"address_view_id":"abc"}.
            jsonObject.put("address_view_id", addressViewId);
        } catch (Exception e) {

        }
        ApiClient.subscribeAsync(ApiClient.createService(AddressApi.class).delete(jsonObject.toString(), AddressManager.getInstance().getCommonParams()), new ApiClient.ResultTransformer<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // getMessage() can be null, so onFailure may receive null.
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    public void loadAddressList(int addressType, String extra, final RequestCallback<BaseResponse<AddressListResponse>, String> callback) {
        if (PatchProxy.isSupport(new Object[]{addressType, extra, callback}, this, changeQuickRedirect, 10979147)) {
            PatchProxy.accessDispatch(new Object[]{addressType, extra, callback}, this, changeQuickRedirect, 10979147);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // Stays empty unless both ids are non-empty; e.g. cityId "10" and mainPegasusPoiId "88"
        // give "10-88-1". It travels as its own argument to fetchAddressList, separate from the
        // JSON body.
        String accurateCity = "";
        UserAddress userAddress = AddressManager.getInstance().getUserAddress();
        if (userAddress != null) {
            String cityId = userAddress.getCityId();
            String mainPegasusPoiId = userAddress.getMainPegasusPoiId();
            if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(mainPegasusPoiId)) {
                accurateCity = cityId + "-" + mainPegasusPoiId + "-" + 1;
            }
        }
        try {
            jsonObject.put("address_type", addressType);
            jsonObject.put("extra", extra);
        } catch (Exception e) {

        }
        ApiClient.subscribeAsync(ApiClient.createService(AddressApi.class).fetchAddressList(accurateCity, jsonObject.toString(), AddressManager.getInstance().getCommonParams()), new ApiClient.ResultTransformer<BaseResponse<AddressListResponse>>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<AddressListResponse> addressListResponse) {
                if (callback != null) {
                    // The wrapper is passed unchanged; unlike CityModelImpl, unwrapping getData()
                    // is left to the callback.
                    callback.onSuccess(addressListResponse);
                }
            }
        });
    }
}
