/*
 * Retrofit interface with two GETs, each given its full address at call time, that return the
 * unparsed response body for the caller to read and close.
 */
package com.meituan.android.common.statistics.network;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * The blacklist: its config and the file it points to, as raw bodies.
 */
public interface OceanBlackService {
    @GET
    Call<ResponseBody> getBlackConfig(@Url String url);

    @GET
    Call<ResponseBody> downloadBlackFile(@Url String url);
}
