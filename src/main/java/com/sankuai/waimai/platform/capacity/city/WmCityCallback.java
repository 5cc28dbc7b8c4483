/*
 * Turns requestCityInfo's status into a WM response: a positive status passes the manager's
 * mtBackCityList, possibly from an earlier request, as both lists; -1 gives empty lists.
 */
package com.sankuai.waimai.platform.capacity.city;

public class WmCityCallback implements Callback2<Integer> {
    public final WmCityTask task;

    public WmCityCallback(WmCityTask wmCityTask) {
        this.task = wmCityTask;
    }

    @Override
    public void onResult(Integer num) {
        this.task.callback.onResult(CityInfoManager.buildWmResponse(this.task.cityInfoManager, num.intValue() > 0 ? CityInfoManager.getMtBackCityList(this.task.cityInfoManager) : null, num.intValue() > 0 ? CityInfoManager.getMtBackCityList(this.task.cityInfoManager) : null));
    }
}
