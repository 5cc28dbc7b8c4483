/*
 * Declares Retrofit-style endpoints for the share tools: multipart image and file uploads and a
 * JSON message push. Each call takes its own Date and Authorization header values, so callers must
 * supply them per request; only uploadImage is typed to DxResponse, the others return the raw
 * body.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.z;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.bin.DxResponse;

import java.util.Map;

public interface IDXMessage {
    @Multipart
    @POST("/api/pub/uploadImage")
    Call<DxResponse> uploadImage(
            @Header("Date") String date,
            @Header("Authorization") String auth,
            @Part z.b multipartBody
    );

    @Multipart
    @POST("/api/pub/upload")
    Call<ResponseBody> uploadFile(
            @Header("Date") String date,
            @Header("Authorization") String auth,
            @Part z.b multipartBody
    );

    /**
     * The map is sent as the request body under a fixed JSON Content-Type header.
     */
    @PUT("/api/pub/push")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> sendMessage(
            @Header("Date") String date,
            @Header("Authorization") String auth,
            @Body Map<String, Object> body
    );
}
