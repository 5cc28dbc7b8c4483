// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.callfactory.okhttp, class "a"): the OkHttp 2
// call factory under its short name; a(client) is OkHttpCallFactory.create(client).
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.squareup.okhttp.OkHttpClient;

public final class a {
    private a() {
    }

    public static OkHttpCallFactory a(OkHttpClient client) {
        return OkHttpCallFactory.create(client);
    }
}
