// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.callfactory.nvnetwork): the call factory over
// the Dianping network service. That service is not part of this build, so its calls go through an okhttp3 client.
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import okhttp3.OkHttpClient;

public final class NVNetworkCallFactory {
    private NVNetworkCallFactory() {
    }

    /**
     * The service argument is ignored here, and each create builds its own new OkHttpClient.
     */
    public static com.sankuai.meituan.retrofit2.raw.a.a_2 create(NVDefaultNetworkService service) {
        return OkHttp3CallFactory.create(new OkHttpClient());
    }
}
