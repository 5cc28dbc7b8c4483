/*
 * Reads the hardware address of the connected access point from the Wi-Fi service.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiUtils {
    private WifiUtils() {
    }

    /**
     * BSSID of the connected access point, or "" when not connected or not readable.
     */
    public static String getBssid(Context context) {
        try {
            // The service comes from the application context. A null manager, null connection info
            // or null BSSID each end in "", and any exception, such as from a null context, is
            // caught the same way.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String bssid = info == null ? null : info.getBSSID();
            return bssid == null ? "" : bssid;
        } catch (Throwable e) {
            return "";
        }
    }
}
