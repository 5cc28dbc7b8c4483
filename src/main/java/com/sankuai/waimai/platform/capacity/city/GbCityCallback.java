/*
 * Turns requestCityInfo's status into a GB response: a positive status passes the manager's
 * adminInfoList as both actual and current lists, while -1 passes nulls, giving empty lists.
 */
package com.sankuai.waimai.platform.capacity.city;

public class GbCityCallback implements Callback2<Integer> {
    public final GbCityTask task;

    public GbCityCallback(GbCityTask gbCityTask) {
        this.task = gbCityTask;
    }

    @Override
    public void onResult(Integer num) {
        this.task.callback.onResult(CityInfoManager.buildGbResponse(this.task.cityInfoManager, num.intValue() > 0 ? CityInfoManager.getAdminInfoList(this.task.cityInfoManager) : null, num.intValue() > 0 ? CityInfoManager.getAdminInfoList(this.task.cityInfoManager) : null));
    }
}
