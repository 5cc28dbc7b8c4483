// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.adapter.rxjava): the RxJava 1 call adapter
// factory under its readable name; the same factory as f.d().
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.CallAdapter;

public final class RxJavaCallAdapterFactory {
    private RxJavaCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return f.d();
    }
}
