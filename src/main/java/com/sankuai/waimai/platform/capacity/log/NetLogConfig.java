/*
 * Picks the URL prefix that decides which requests the network log covers. The prefix is worked
 * out again on every call.
 */
package com.sankuai.waimai.platform.capacity.log;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.waimai.foundation.core.BuildEnv;
import com.sankuai.waimai.platform.net.util.UrlConfig;

/**
 * Which requests the network log covers: those to the platform API host.
 */
public class NetLogConfig {
    /**
     * This can be changed at runtime. getUrlPrefix reads it on each call.
     */
    public static String urlPrefix = UrlConfig.apiBaseUrl;

    /**
     * The prefix in use: debug builds take the host from the env switch.
     */
    public static String getUrlPrefix() {
        // In release builds the field comes back as it is. In debug builds EnvManager.getTestUrl
        // gets the app context and this prefix, and its result is used.
        return BuildEnv.isDebug() ? EnvManager.getTestUrl(AppContextProvider.getContext(), urlPrefix) : urlPrefix;
    }
}
