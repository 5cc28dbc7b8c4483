/*
 * Retrofit interface with two POSTs that send a caller-built body to an address given per call,
 * each decoding the reply into NetworkController.StatusResponse.
 */
package com.meituan.android.common.statistics.network;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * Uploads of event batches (gzip JSON bodies) to the report URL.
 */
public interface ReportApiRetrofitService {
    @POST
    Call<NetworkController.StatusResponse> postData(@Url String url, @Body RequestBody body);

    /**
     * Declared exactly like postData; the two differ only in which method the caller chooses.
     */
    @POST
    Call<NetworkController.StatusResponse> postQuickData(@Url String url, @Body RequestBody body);
}
