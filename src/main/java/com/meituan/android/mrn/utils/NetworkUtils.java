/*
 * Gathers small facts about the device's network, and downloads a URL to a file. The connection
 * type comes from ConnectivityManager's active network. The IP address comes from walking every
 * network interface. The operator name and Wi-Fi SSID come from their system services. The lookups
 * return a plain value such as "" or NETWORK_NO instead of failing when the context or service is
 * missing; download is the only method that throws.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network facts of the device and a plain file download.
 */
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_ETHERNET,
        NETWORK_NO,
        NETWORK_UNKNOWN
    }

    /**
     * One client is shared by every download, so all downloads reuse its connection pool.
     */
    public static final OkHttpClient client = new OkHttpClient();

    /** Downloads url into file (replacing it); an HTTP error status is an IOException. */
    public static void download(String url, File file) throws IOException {
        if (file == null) {
            throw new IOException("no target file");
        }
        // execute blocks until the response headers arrive, so this must run off Android's main
        // thread.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            // A 404 or 500, or an empty body, is reported as an IOException with the status code,
            // and no file is written.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            if (file.getParentFile() != null) {
                // Creates missing parent folders so that writing to a new path does not fail.
                file.getParentFile().mkdirs();
            }
            if (!StreamUtils.copyStreamToFile(body.byteStream(), file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            // Closed in finally so the connection is released both on success and when an
            // IOException is thrown.
            response.close();
        }
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                // Any connection type not listed above is reported as unknown rather than none.
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** The first non-loopback address (IPv4 or IPv6 as asked), or "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces are tried in the order they are returned, and the first non-loopback
            // address of the requested family wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        // Removes an IPv6 scope suffix; e.g. "fe80::1%wlan0" becomes "fe80::1".
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            // No interfaces can be read: no address.
        }
        // Also reached when reading the interfaces throws, and when no address of the requested
        // family exists.
        return "";
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "" when the context or the telephony service is missing.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getSSID(Context context) {
        WifiManager manager = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // Returns the SSID as WifiInfo gives it, which may be wrapped in double quotes; with no
        // service or connection info, it returns "".
        return info == null ? "" : info.getSSID();
    }
}
