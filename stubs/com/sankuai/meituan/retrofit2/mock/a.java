// Stand-in for the maker's Retrofit fork mock support (com.sankuai.meituan.retrofit2.mock): the mock interceptor (a).
// With a mock server set (constructor argument, else the static mockServer), requests go to that server's scheme, host
// and port, path and query kept; with none, requests pass unchanged.
package com.sankuai.meituan.retrofit2.mock;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public class a implements Interceptor {
    /** Mock server used when none is given to the constructor, e.g. "http://127.0.0.1:8080"; null = no mock. */
    public static volatile String mockServer;

    private final Context context;
    private final String server;

    public a(Context context, String server) {
        this.context = context;
        this.server = server;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        Request request = chain.request();
        String target = server != null ? server : mockServer;
        if (TextUtils.isEmpty(target)) {
            return chain.a(request);
        }
        Uri mock = Uri.parse(target);
        Uri original = Uri.parse(request.url());
        String url = original.buildUpon().scheme(mock.getScheme()).encodedAuthority(mock.getEncodedAuthority()).build().toString();
        return chain.a(request.newBuilder().url(url).build());
    }
}
