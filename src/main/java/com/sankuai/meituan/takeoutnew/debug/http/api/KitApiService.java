/*
 * Retrofit interface for the debug tool service: a GET returns the tool list as an Observable, and
 * a POST reports a tool click.
 */
package com.sankuai.meituan.takeoutnew.debug.http.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface KitApiService {

    @GET("/tool/person/native/list")
    Observable<ApiResponse<KitDataBean>> getKitList(@Query("busineskey") String busineskey, @Query("mis") String misInfo);

    /**
     * FormUrlEncoded sends id and toolAlias as form fields in the request body, not as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("/tool/person/native/tool/click")
    Observable<ApiResponse<Object>> uploadClickKit(@Field("id") String id, @Field("toolAlias") String toolAlias);
}
