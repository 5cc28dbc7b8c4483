// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.converter.gson): the Gson converter factory
// under its readable name; the same factory as a.d().
package com.sankuai.meituan.retrofit2.converter.gson;

import com.sankuai.meituan.retrofit2.Converter;

public final class GsonConverterFactory {
    private GsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return a.d();
    }
}
