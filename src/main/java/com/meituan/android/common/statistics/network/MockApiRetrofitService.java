/*
 * Retrofit interface with a single POST whose target address and headers are both supplied per
 * call.
 */
package com.meituan.android.common.statistics.network;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * Copies of reports sent to a mock (test) server; the answer body is not read.
 */
public interface MockApiRetrofitService {
    /**
     * The Void result means any response body is discarded, so only the call's success or failure
     * reaches the caller.
     */
    @POST
    Call<Void> postMockData(@Url String url, @HeaderMap java.util.Map<String, String> headers, @Body RequestBody body);
}
