/*
 * Declares one GET call to "address/search", resolved against the client's base URL, whose
 * AddressSearchResult arrives through an rx Observable. Every argument becomes a query parameter.
 * All values are strings, so the caller formats page size, page, radius and timestamp.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.platform.domain.manager.location.model.AddressSearchResult;

import rx.Observable;

public interface DeliveryApi {

    /**
     * Parameter names differ from the wire keys, so productId is sent as key, isCityLimit as
     * citylimit and timesTamp as timestamp. The last four keys are appId, token, userId and
     * req_trace_id.
     */
    @GET("address/search")
    Observable<AddressSearchResult> search(
            @Query("key") String productId, @Query("keyword") String keyword,
            @Query("location") String location, @Query("type") String type,
            @Query("city") String cityName, @Query("citylimit") String isCityLimit,
            @Query("region") String region, @Query("scenario") String scenario,
            @Query("pagesize") String pageSize,
            @Query("page") String pageIndex, @Query("radius") String radius,
            @Query("orderby") String orderBy, @Query("sig") String sig,
            @Query("timestamp") String timesTamp, @Query("uuid") String uuid,
            @Query("appId") String appId, @Query("token") String token,
            @Query("userId") String userId, @Query("req_trace_id") String traceId);
}
