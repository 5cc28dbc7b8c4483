/*
 * Supplies the SDK version string and the configuration server's base address.
 */
package com.sankuai.meituan.mapsdk.maps;

public class SdkConfig {

    public static String getSdkVersion() {
        return "3.1116.9";
    }

    public static String serverUrl = "https://sdk-config.example/";
}
