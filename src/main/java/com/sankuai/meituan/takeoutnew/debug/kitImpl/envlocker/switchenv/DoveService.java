/*
 * Retrofit-style declaration of one GET call to api/tools/one_key_switch. It sends id and
 * requireId as query parameters and emits an ApiResponse wrapping the same LockInfo model that
 * ClientappService returns.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.takeoutnew.debug.http.api.ApiResponse;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.LockInfo;

import rx.Observable;

public interface DoveService {
    @GET("api/tools/one_key_switch")
    Observable<ApiResponse<LockInfo>> getLockInfo(@Query("id") long id, @Query("requireId") String requireId);
}
