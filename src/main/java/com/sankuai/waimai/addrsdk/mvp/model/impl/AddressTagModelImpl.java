/*
 * Saves the tag chosen for one address: it posts a JSON body with the address view id and tag id
 * through AddressTagApi and reports the whole BaseResponse, or the error message, to the callback.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.api.AddressTagApi;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.model.RequestCallback;
import com.sankuai.waimai.addrsdk.retrofit.ApiClient;

import org.json.JSONObject;

public class AddressTagModelImpl {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void saveAddressTag(String addressViewId, int tag, final RequestCallback<BaseResponse, String> callback) {

        if (PatchProxy.isSupport(new Object[]{addressViewId, tag, callback}, this, changeQuickRedirect, 5328592)) {
            PatchProxy.accessDispatch(new Object[]{addressViewId, tag, callback}, this, changeQuickRedirect, 5328592);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address_view_id", addressViewId);
            // tag is written as a JSON number, e.g. tag 3 gives "tag_id":3.
            jsonObject.put("tag_id", tag);

        } catch (Exception ex) {
        }
        // A null target skips registration in ApiClient's subscription map, yet
        // subscribeWithTarget still delivers on the main thread, so both callbacks run there.
        ApiClient.subscribeWithTarget(ApiClient.createService(AddressTagApi.class).save(jsonObject.toString(), AddressManager.getInstance().getCommonParams()), new ApiClient.ResultTransformer<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // Only the message reaches the callback, and it may be null.
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        }, null);
    }
}
