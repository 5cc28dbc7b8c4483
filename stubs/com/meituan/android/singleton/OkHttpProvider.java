// Stand-in for the singleton SDK (com.meituan.android.singleton): named shared call factories, the same ones f.c() gives.
package com.meituan.android.singleton;

public final class OkHttpProvider {
    private OkHttpProvider() {
    }

    public static com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory(String name) {
        return f.c(name);
    }
}
