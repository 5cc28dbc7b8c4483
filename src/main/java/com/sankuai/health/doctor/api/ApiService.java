/*
 * Declares the Retrofit endpoint that POSTs a request body to the doctor account-name path. The
 * string argument is sent as the wm_ctype query parameter, and the call yields an ApiResponse
 * wrapping MEDAccountInfo.
 */
package com.sankuai.health.doctor.api;

import com.sankuai.health.doctor.api.bean.ApiResponse;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.m;

public interface ApiService {

    @POST("/api/sghospital/doctor/getAccountName")
    Call<ApiResponse<MEDAccountInfo>> getAccountInfo(@Body m request2,
                                                     @Query("wm_ctype") String token);
}
