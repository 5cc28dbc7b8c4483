/*
 * Retrofit-style declaration of one GET call to /api/open/lockbundle. It sends appId as the id
 * query parameter and emits the parsed ApiResponse wrapping a LockInfo through an RxJava
 * Observable.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.takeoutnew.debug.http.api.ApiResponse;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.LockInfo;

import rx.Observable;

public interface ClientappService {
    @GET("/api/open/lockbundle")
    Observable<ApiResponse<LockInfo>> getLockInfo(@Query("id") long appId);

}
