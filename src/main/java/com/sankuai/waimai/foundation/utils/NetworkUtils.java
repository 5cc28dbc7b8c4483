/*
 * Classifies the active connection into a short label. It asks ConnectivityManager for the active
 * network, maps Wi-Fi or Ethernet to one label, and maps a mobile subtype to a generation.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on.
 */
public class NetworkUtils {

    /**
     * "WiFi", "2G", "3G", "4G", "5G", "Unavailable" when not connected, or "invalid" when it cannot
     * be told.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "invalid";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // No active network, or one not yet connected, reads as "Unavailable"; failures read
            // as "invalid" instead.
            if (info == null || !info.isConnected()) {
                return "Unavailable";
            }
            // Ethernet is also reported as "WiFi", so callers see a single label for non-mobile
            // links.
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return "WiFi";
            }
            // Any other transport, such as Bluetooth or VPN, cannot be mapped to a generation.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "invalid";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                // IWLAN is grouped with LTE as 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "invalid";
                // Every mobile subtype not listed, including the UMTS, HSPA and EVDO variants and
                // any newer unlisted ones, falls back to "3G".
                default:
                    return "3G";
            }
        } catch (RuntimeException e) {
            // Without the network-state permission, the ConnectivityManager calls throw
            // SecurityException, a RuntimeException; it is reported as "invalid".
            return "invalid";
        }
    }
}
