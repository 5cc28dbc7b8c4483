/*
 * Resolves and caches the device's city for two response shapes, GB (divisions) and WM (back-city
 * list). requestCityInfo reverse-geocodes a coordinate pair. It persists the city, back-city list
 * and divisions through AddressHistoryRepository, keeps the latest lists in fields, and reports 1
 * or -1. fetchGbCityInfo and fetchWmCityInfo first read the persisted lists and answer
 * synchronously through createGbResponse or createWmResponse. Only when neither list exists and
 * app initialization hasn't run do they hand off to GbCityTask or WmCityTask, which locate the
 * device, call requestCityInfo and build the answer from the fields it set. One shared instance
 * comes from getInstance.
 */
package com.sankuai.waimai.platform.capacity.city;

import com.meituan.msi.api.extension.wm.common.GetGBCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.GetWMCityInfoResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.model.AdminInfo;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.model.MtBackCityInfo;
import com.sankuai.waimai.foundation.location.net.RequestHelper;
import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.AddressHistoryRepository;
import com.sankuai.waimai.foundation.location.v2.GsonProvider;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class CityInfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Divisions from the latest successful geocode; overwritten on every response, including with
     * null when the response carries none.
     */
    public List<AdminInfo> adminInfoList;
    /**
     * Gson JSON of the back-city list last stored; changes only when a response carries a
     * back-city list.
     */
    public String cityJson;
    /**
     * Replaced only when a response includes a back-city list, so it can still hold an earlier
     * request's list.
     */
    public List<MtBackCityInfo> mtBackCityList;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once and thread-safely, so getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CityInfoManager INSTANCE = new CityInfoManager(null);

        public static CityInfoManager getInstance() {
            return INSTANCE;
        }
    }

    // Used by the instance holder.
    public CityInfoManager(DefaultCityCallback marker) {
        this();
    }

    public CityInfoManager() {
    }

    /**
     * Reverse-geocodes the coordinates, stores the resulting city, its back-city list and its
     * divisions, and reports 1 to callback2, or -1 if the request fails or handling the response
     * throws.
     */
    public final void requestCityInfo(double latitude, double longitude, Callback2<Integer> callback2) {
        Object[] objArr = {new Double(latitude), new Double(longitude), callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch is registered for this method id, the call is routed to the patch and
        // the body is skipped; the same guard opens every patchable method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11129905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11129905);
            return;
        }
        // The location argument is "latitude,longitude" built by string concatenation, e.g. 39.9
        // and 116.4 give "39.9,116.4".
        RequestHelper.subscribeOnMain(RequestHelper.createService(MtMobileApi.class).getCityInfo(latitude + "," + longitude, "0", 1, 1), new RequestHelper.TransformingSubscriber<LocationBaseResponse<CityResponse>>() {
            @Override
            public void onNext(LocationBaseResponse<CityResponse> locationBaseResponse) {
                // The outer try turns any unexpected exception, such as a null data field in the
                // response, into -1.
                try {
                    City city = new City();
                    city.setCityCode(String.valueOf(locationBaseResponse.data.id));
                    city.setCityName(locationBaseResponse.data.city);
                    // Failures saving the city are logged and swallowed so the back-city and
                    // division steps still run.
                    try {
                        AddressHistoryRepository.saveActualCity(city);
                        AddressHistoryRepository.saveCity(city);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    // A missing back-city list leaves mtBackCityList and cityJson as they were,
                    // and nothing is persisted for it.
                    if (locationBaseResponse.data.mtBackCityInfo != null) {
                        try {
                            CityInfoManager.this.mtBackCityList = locationBaseResponse.data.mtBackCityInfo;
                            // The same JSON string is saved under both the actual and the current
                            // key, so both hold the same list after a fresh geocode.
                            CityInfoManager.this.cityJson = GsonProvider.getGson().toJson(locationBaseResponse.data.mtBackCityInfo);
                            AddressHistoryRepository.saveActualMtBackCityJson(CityInfoManager.this.cityJson);
                            AddressHistoryRepository.saveMtBackCityJson(CityInfoManager.this.cityJson);
                        } catch (Exception e2) {
                            Logger.logException(e2);
                        }
                    }
                    // The divisions are kept and saved the same way as the back-city list.
                    CityInfoManager.this.adminInfoList = locationBaseResponse.data.adminInfo;
                    // This save has no inner try, so a failure here reaches the outer catch and
                    // reports -1 even though the city and back-city list were already saved.
                    if (CityInfoManager.this.adminInfoList != null) {
                        String adminJson = GsonProvider.getGson().toJson(CityInfoManager.this.adminInfoList);
                        AddressHistoryRepository.saveActualAdminCityJson(adminJson);
                        AddressHistoryRepository.saveAdminCityJson(adminJson);
                    }
                    // Reached only after every step above; if onResult(1) itself throws, the catch
                    // below then reports -1 to the same callback.
                    callback2.onResult(1);
                } catch (Exception unused) {
                    callback2.onResult(-1);
                }
            }

            @Override
            public void onError(Throwable th) {
                Logger.logException(th);
                callback2.onResult(-1);
            }
        }, RequestHelper.lock);
    }

    /**
     * Answers at once from the persisted division lists whenever initialization has run or either
     * list exists, even if that list is empty. Otherwise it defers to GbCityTask through
     * ThreadUtils.executeAsync, so the callback may run on the caller's thread or later from the
     * task. After initialization, missing lists give empty lists rather than a fresh request.
     */
    public void fetchGbCityInfo(Callback2<GetGBCityInfoResponse> callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5146624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5146624);
        } else {
            List<AdminInfo> list = AddressHistoryRepository.getActualAdminCityList();
            List<AdminInfo> list2 = AddressHistoryRepository.getAdminCityList();
            if (LocationHelper.isInitialized() || list != null || list2 != null) {
                callback2.onResult(createGbResponse(list, list2));
            } else {
                ThreadUtils.executeAsync(new GbCityTask(this, callback2), null);
            }
        }
    }

    /**
     * Builds a response whose two lists are never null: a null input yields an empty list,
     * otherwise one entry per AdminInfo in input order.
     */
    public final GetGBCityInfoResponse createGbResponse(List<AdminInfo> list, List<AdminInfo> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4706792)) {
            return (GetGBCityInfoResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4706792);
        }
        GetGBCityInfoResponse getGBCityInfoResponse = new GetGBCityInfoResponse();
        getGBCityInfoResponse.actual_city_info = new ArrayList<>();
        getGBCityInfoResponse.city_info = new ArrayList<>();
        if (list != null) {
            for (AdminInfo adminInfo : list) {
                GetGBCityInfoResponse.ActualCityInfo actualCityInfo = new GetGBCityInfoResponse.ActualCityInfo();
                actualCityInfo.admin_code = adminInfo.adminCode;
                // admin_level is sent as text, e.g. a level of 2 becomes "2".
                actualCityInfo.admin_level = adminInfo.adminLevel + "";
                actualCityInfo.name = adminInfo.name;
                actualCityInfo.level_desc = adminInfo.levelDesc;
                getGBCityInfoResponse.actual_city_info.add(actualCityInfo);
            }
        }
        if (list2 != null) {
            for (AdminInfo adminInfo2 : list2) {
                GetGBCityInfoResponse.CityInfo cityInfo = new GetGBCityInfoResponse.CityInfo();
                cityInfo.admin_code = adminInfo2.adminCode;
                cityInfo.admin_level = adminInfo2.adminLevel + "";
                cityInfo.name = adminInfo2.name;
                cityInfo.level_desc = adminInfo2.levelDesc;
                getGBCityInfoResponse.city_info.add(cityInfo);
            }
        }
        return getGBCityInfoResponse;
    }

    /**
     * Same decision as fetchGbCityInfo, using the persisted back-city lists and WmCityTask.
     */
    public void fetchWmCityInfo(Callback2<GetWMCityInfoResponse> callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6291682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6291682);
        } else {
            List<MtBackCityInfo> list = AddressHistoryRepository.getActualMtBackCityList();
            List<MtBackCityInfo> list2 = AddressHistoryRepository.getMtBackCityList();
            if (LocationHelper.isInitialized() || list != null || list2 != null) {
                callback2.onResult(createWmResponse(list, list2));
            } else {
                ThreadUtils.executeAsync(new WmCityTask(this, callback2), null);
            }
        }
    }

    /**
     * Mirror of createGbResponse for back-city entries: id, name, adcode and level are copied per
     * entry, in order, and null inputs give empty lists.
     */
    public final GetWMCityInfoResponse createWmResponse(List<MtBackCityInfo> list, List<MtBackCityInfo> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12534487)) {
            return (GetWMCityInfoResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12534487);
        }
        GetWMCityInfoResponse getWMCityInfoResponse = new GetWMCityInfoResponse();
        getWMCityInfoResponse.actual_city_info = new ArrayList<>();
        getWMCityInfoResponse.city_info = new ArrayList<>();
        if (list != null) {
            for (MtBackCityInfo mtBackCityInfo : list) {
                GetWMCityInfoResponse.ActualCityInfo actualCityInfo = new GetWMCityInfoResponse.ActualCityInfo();
                actualCityInfo.id = mtBackCityInfo.id;
                actualCityInfo.name = mtBackCityInfo.name;
                actualCityInfo.adcode = mtBackCityInfo.adcode;
                actualCityInfo.level = mtBackCityInfo.level;
                getWMCityInfoResponse.actual_city_info.add(actualCityInfo);
            }
        }
        if (list2 != null) {
            for (MtBackCityInfo mtBackCityInfo2 : list2) {
                GetWMCityInfoResponse.CityInfo cityInfo = new GetWMCityInfoResponse.CityInfo();
                cityInfo.id = mtBackCityInfo2.id;
                cityInfo.name = mtBackCityInfo2.name;
                cityInfo.adcode = mtBackCityInfo2.adcode;
                cityInfo.level = mtBackCityInfo2.level;
                getWMCityInfoResponse.city_info.add(cityInfo);
            }
        }
        return getWMCityInfoResponse;
    }

    // Static accessors used by the city tasks and their callbacks.
    public static List getAdminInfoList(CityInfoManager manager) {
        return manager.adminInfoList;
    }

    public static String getCityJson(CityInfoManager manager) {
        return manager.cityJson;
    }

    public static String setCityJson(CityInfoManager manager, String cityJson) {
        manager.cityJson = cityJson;
        return cityJson;
    }

    public static GetWMCityInfoResponse buildWmResponse(CityInfoManager manager, List list, List list2) {
        return manager.createWmResponse(list, list2);
    }

    public static List getMtBackCityList(CityInfoManager manager) {
        return manager.mtBackCityList;
    }

    public static List setMtBackCityList(CityInfoManager manager, List mtBackCityList) {
        manager.mtBackCityList = mtBackCityList;
        return mtBackCityList;
    }

    public static void requestCityInfoFor(CityInfoManager manager, double latitude, double longitude, Callback2 callback) {
        manager.requestCityInfo(latitude, longitude, callback);
    }

    public static GetGBCityInfoResponse buildGbResponse(CityInfoManager manager, List list, List list2) {
        return manager.createGbResponse(list, list2);
    }

    /**
     * Returns the holder's shared instance unless a patch overrides the call.
     */
    public static CityInfoManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3093226)) {
            return (CityInfoManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3093226);
        }
        return InstanceHolder.getInstance();
    }
}
