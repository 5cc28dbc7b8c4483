/*
 * Declares one GET request whose full address is given per call through the @Url argument,
 * returning the raw response body.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager.download;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

public interface MPBundleDownloadService {
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
