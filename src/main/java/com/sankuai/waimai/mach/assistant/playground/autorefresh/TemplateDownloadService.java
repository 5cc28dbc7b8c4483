/*
 * Retrofit service with one GET whose full address comes from the @Url argument. It sends Accept:
 * application/zip plus the caller's header map and emits the raw response wrapped in an
 * Observable.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import rx.Observable;

public interface TemplateDownloadService {
    @Headers({"Accept:application/zip"})
    @GET
    Observable<Response<ResponseBody>> downloadTemplate(@Url String url, @HeaderMap Map<String, String> headers);
}
