// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.download.service): the Retrofit service that
// fetches a bundle file.
package com.sankuai.waimai.mach.manager.download.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

public interface FileDownloadService {
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
