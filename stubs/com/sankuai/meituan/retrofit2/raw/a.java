// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): raw HTTP call (a) made by a call factory (a.a_2).
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public interface a {

    b execute() throws IOException;

    void cancel();

    interface a_2 {
        a c(Request request);
    }
}
