/*
 * Retrofit interface for the city lookup. latlng carries "lat,lng", tag is passed through
 * unchanged, and the two int flags ask for back-city levels and administrative divisions when set
 * to 1.
 */
package com.sankuai.waimai.foundation.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;

import rx.Observable;

/**
 * The mobile host's reverse geocode: the city of a location given as "lat,lng", with its city
 * levels and its administrative divisions when asked for (1).
 */
public interface MtMobileApi {

    @GET("locate/v1/city")
    Observable<LocationBaseResponse<CityResponse>> getCityInfo(@Query("latlng") String latlng,
            @Query("tag") String tag, @Query("withBackCity") int withBackCity,
            @Query("withAdminInfo") int withAdminInfo);
}
