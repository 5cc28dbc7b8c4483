/*
 * Declares a Retrofit GET on bundle/versions with name, page and size as query parameters. For
 * example, name "x", page 1 and size 20 send ?name=x&page=1&size=20, and the body is parsed into a
 * BundleVersionResponse.
 */
package com.sankuai.waimai.mach.assistant.bundle.bundlelock;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Bundle release service of the lock screen: one page of the published versions of a bundle.
 */
public interface MachBundleService {
    @GET("bundle/versions")
    Observable<BundleVersionResponse> getBundleVersion(@Query("name") String name, @Query("page") int page,
            @Query("size") int size);
}
