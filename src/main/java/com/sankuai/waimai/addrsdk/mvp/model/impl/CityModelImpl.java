/*
 * Implements CityModel against CitySearchApi: searchCity posts the name as JSON to the recommend
 * endpoint, and listCities calls list with only the common parameters. Both subscribe with this
 * model instance as target, so the pending subscriber is kept in ApiClient's weak map under it.
 * Both hand the callback only the response's getData(), not the BaseResponse wrapper, and
 * callbacks run on the main thread.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.api.CitySearchApi;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.CityListBean;
import com.sankuai.waimai.addrsdk.mvp.bean.CitySearchListBean;
import com.sankuai.waimai.addrsdk.mvp.model.CityModel;
import com.sankuai.waimai.addrsdk.mvp.model.RequestCallback;
import com.sankuai.waimai.addrsdk.retrofit.ApiClient;

import org.json.JSONObject;

public class CityModelImpl implements CityModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void searchCity(String cityName, final RequestCallback<CitySearchListBean, String> callback) {
        // If PatchProxy reports a redirect in changeQuickRedirect, the call is handed to it and
        // the request below is not sent.
        if (PatchProxy.isSupport(new Object[]{cityName, callback}, this, changeQuickRedirect, 13011336)) {
            PatchProxy.accessDispatch(new Object[]{cityName, callback}, this, changeQuickRedirect, 13011336);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city_name", cityName);
        } catch (Exception e) {

        }
        // Registering under this ties the map entry to this instance: once the model is no longer
        // reachable, the weak map may drop its set.
        ApiClient.subscribeWithTarget(ApiClient.createService(CitySearchApi.class).recommend(jsonObject.toString(), AddressManager.getInstance().getCommonParams()), new ApiClient.ResultTransformer<BaseResponse<CitySearchListBean>>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<CitySearchListBean> baseResponse) {
                if (callback != null) {
                    // If getData() returns null, onSuccess receives null rather than a failure.
                    callback.onSuccess(baseResponse.getData());
                }
            }
        }, this);

    }

    @Override
    public void listCities(final RequestCallback<CityListBean, String> callback) {

        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 1261943)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 1261943);
            return;
        }

        ApiClient.subscribeWithTarget(ApiClient.createService(CitySearchApi.class).list(AddressManager.getInstance().getCommonParams()), new ApiClient.ResultTransformer<BaseResponse<CityListBean>>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // On failure only the message reaches the callback, possibly null.
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<CityListBean> cityListBeanBaseResponse) {
                if (callback != null) {
                    callback.onSuccess(cityListBeanBaseResponse.getData());
                }
            }
        }, this);
    }
}
