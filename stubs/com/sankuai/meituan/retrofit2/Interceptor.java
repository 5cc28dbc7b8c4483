// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): sees each request on its way to the call
// factory (Interceptor.a is the chain: request() is the current request, a(request) passes it on and gives the answer).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

public interface Interceptor {

    com.sankuai.meituan.retrofit2.raw.b intercept(a chain) throws IOException;

    interface a {
        Request request();

        com.sankuai.meituan.retrofit2.raw.b a(Request request) throws IOException;
    }
}
