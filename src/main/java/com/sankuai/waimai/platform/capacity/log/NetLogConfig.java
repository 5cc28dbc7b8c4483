package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.platform.net.util.UrlConfig;

/**
 * Which requests the network log covers: those to the platform API host.
 */
public class NetLogConfig {
    public static String urlPrefix = UrlConfig.apiBaseUrl;
}
