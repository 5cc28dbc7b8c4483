/*
 * Declares two GET calls, "search" and "route", each returning its parsed response through an rx
 * Observable. search sends the same fifteen query keys as DeliveryApi.search, from key through
 * uuid, but not appId, token, userId or req_trace_id.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.platform.domain.manager.location.model.AddressSearchResult;
import com.sankuai.waimai.platform.domain.manager.location.model.RouteResponse;

import rx.Observable;

public interface MafApi {

    @GET("search")
    Observable<AddressSearchResult> search(
            @Query("key") String productId, @Query("keyword") String keyword,
            @Query("location") String location, @Query("type") String type,
            @Query("city") String cityName, @Query("citylimit") String isCityLimit,
            @Query("region") String region, @Query("scenario") String scenario,
            @Query("pagesize") String pageSize,
            @Query("page") String pageIndex, @Query("radius") String radius,
            @Query("orderby") String orderBy, @Query("sig") String sig,
            @Query("timestamp") String timesTamp, @Query("uuid") String uuid);

    /**
     * route sends only four strings: the key plus origin, destination and mode. The caller
     * supplies each value already formatted, because nothing here converts them.
     */
    @GET("route")
    Observable<RouteResponse> route(
            @Query("key") String productId, @Query("origin") String origin,
            @Query("destination") String destination, @Query("mode") String mode);
}
