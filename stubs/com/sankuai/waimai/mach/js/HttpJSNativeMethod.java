// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js): sends the HTTP requests a page's script makes;
// JSRequest is the Retrofit service the requests go through (a GET of the path with the data as query).
package com.sankuai.waimai.mach.js;

import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public interface HttpJSNativeMethod {

    void httpRequest(String url, Map<String, String> data, Subscriber<ResponseBody> subscriber);

    interface JSRequest {
        @GET
        Observable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> data);
    }
}
