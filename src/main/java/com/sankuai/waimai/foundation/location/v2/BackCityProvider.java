/*
 * Wraps the stored in-use back-city list, turning null into a new empty list.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.sankuai.waimai.foundation.location.model.MtBackCityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The administrative levels of the city in use.
 */
public class BackCityProvider {

    /**
     * Never null: empty while no city is known.
     */
    public static List<MtBackCityInfo> getBackCityList() {
        List<MtBackCityInfo> list = AddressHistoryRepository.getBackCityInfoList();
        // A fresh list is made per call, so adding to it changes nothing stored.
        return list != null ? list : new ArrayList<MtBackCityInfo>();
    }
}
