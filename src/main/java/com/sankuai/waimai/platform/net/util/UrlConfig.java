/*
 * Holds host, URL and platform values that are chosen once, at class initialization, from
 * Environment.isPrimaryApp().
 */
package com.sankuai.waimai.platform.net.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.core.Environment;

public class UrlConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String apiBaseUrl;
    public static String apiHost;
    public static String apiPathPrefix = Environment.isPrimaryApp() ? "/api/" : "/alt/";
    public static String platformCode;
    public static String statBaseUrl;

    static {
        apiHost = Environment.isPrimaryApp() ? "api.delivery.example" : "api2.delivery.example";
        // This value is built from apiHost when the class loads, so reassigning apiHost later
        // leaves apiBaseUrl unchanged.
        apiBaseUrl = "https://" + apiHost;
        statBaseUrl = "https://stats.delivery.example";
        platformCode = Environment.isPrimaryApp() ? "10" : "1";
    }
}
