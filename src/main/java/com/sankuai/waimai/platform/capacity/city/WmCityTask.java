/*
 * Background job behind fetchWmCityInfo when neither persisted list exists and initialization
 * hasn't run. It initializes the app, reads the last known location, and requests city info with a
 * WmCityCallback that builds the answer.
 */
package com.sankuai.waimai.platform.capacity.city;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.msi.api.extension.wm.common.GetWMCityInfoResponse;

public class WmCityTask implements Runnable {
    public final Callback2<GetWMCityInfoResponse> callback;
    public final CityInfoManager cityInfoManager;

    public WmCityTask(CityInfoManager cityInfoManager2, Callback2<GetWMCityInfoResponse> callback2) {
        this.cityInfoManager = cityInfoManager2;
        this.callback = callback2;
    }

    @Override
    public void run() {
        LocationHelper.ensureInitialized();
        MtLocation location = LocationHelper.getLocation();
        // No last known location: answer at once with empty actual and current lists instead of
        // requesting.
        if (location == null) {
            this.callback.onResult(CityInfoManager.buildWmResponse(this.cityInfoManager, null, null));
        } else {
            CityInfoManager.requestCityInfoFor(this.cityInfoManager, location.getLatitude(), location.getLongitude(), new WmCityCallback(this));
        }
    }
}
