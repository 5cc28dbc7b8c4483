/*
 * Declares city search by name and full city listing; each reports a bean or error text to a
 * RequestCallback.
 */
package com.sankuai.waimai.addrsdk.mvp.model;

import com.sankuai.waimai.addrsdk.mvp.bean.CityListBean;
import com.sankuai.waimai.addrsdk.mvp.bean.CitySearchListBean;

public interface CityModel {

    void searchCity(String cityName, RequestCallback<CitySearchListBean, String> callBack);

    void listCities(RequestCallback<CityListBean, String> callBack);

}
