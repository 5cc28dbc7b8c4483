// Stand-in for the Meituan router SDK (com.sankuai.meituan.router): loads the routing rules for a city and channel; there
// is no config server, so a fetch only records what it was asked for.
package com.sankuai.meituan.router;

import android.content.Context;

public class RouterConfigFetcher {

    public interface ConfigParams {
        long getCityId();

        String getChannel();
    }

    private static volatile int fetchCount;
    private static volatile long lastCityId;
    private static volatile String lastChannel;

    public static void fetch(Context context, ConfigParams params) {
        fetchCount++;
        lastCityId = params.getCityId();
        lastChannel = params.getChannel();
    }
}
