/*
 * Static readers of package, device and network state. Most of them catch failures and fall back
 * to "" (or "unknown", "undefined", false or null) instead of throwing. The channel is computed
 * from the APK once and then cached in a volatile field. The private packageInfo and activeNetwork
 * helpers back the version getters and the network getters. readFile and closeQuietly are general
 * stream helpers.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * App, device and network facts the analytics part reports, read from the framework.
 */
public final class AppUtils {
    /**
     * Null until getChannel first finishes; after that it holds the result, including "undefined"
     * when no entry was found. There is no lock, so two first calls may each scan the APK, and
     * both then store the same result.
     */
    private static volatile String channel;

    private AppUtils() {
    }

    /**
     * The distribution channel the APK was packed with: the text after the first underscore of its
     * META-INF/mtchannel_* entry, or "undefined". Read once per process.
     */
    public static String getChannel(Context context) {
        // The volatile field is read once into a local, so the check and the return see the same
        // value.
        String cached = channel;
        if (cached != null) {
            return cached;
        }
        String result = "undefined";
        ZipFile zipFile = null;
        try {
            // sourceDir is the installed APK's path; opening it as a zip lists the entry names
            // without extracting anything.
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("META-INF/mtchannel")) {
                    // The first underscore in the name is used, so META-INF/mtchannel_store1 gives
                    // "store1". A name with no underscore, or one that ends in the underscore,
                    // leaves "undefined".
                    int underscore = name.indexOf('_');
                    if (underscore >= 0 && underscore < name.length() - 1) {
                        result = name.substring(underscore + 1);
                    }
                    // Only the first matching entry is considered, even when its suffix could not
                    // be used.
                    break;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on success and failure alike; closeQuietly accepts the still-null zipFile when
            // opening failed.
            closeQuietly(zipFile);
        }
        // The fallback is cached as well, so a failed read is not retried later in the process.
        channel = result;
        return result;
    }

    /**
     * Key that names one page object (activity, fragment, view) for as long as it lives: its class
     * name and identity hash. A string is taken as an existing key; null gives "".
     */
    public static String getPageInfoKey(Object page) {
        if (page == null) {
            return "";
        }
        if (page instanceof CharSequence) {
            return page.toString();
        }
        // The identity hash tells apart two live instances of one class, such as two copies of the
        // same activity. The key is not stable across process restarts.
        return page.getClass().getName() + System.identityHashCode(page);
    }

    /**
     * The app's name in reports: its package name.
     */
    public static String getAppName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A null info and a null versionName both give "", so callers always receive a string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int field turned into text; the result is "" only when the package
        // info could not be read.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Name of the active network's access point (mobile) or "wifi"; "" when offline.
     */
    public static String getApn(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        // Wi-Fi is reported by its type alone. For any other network the extra info is
        // lower-cased, so an access point name "Internet" becomes "internet".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String extra = info.getExtraInfo();
        return extra == null ? "" : extra.toLowerCase();
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile" or "unknown" when offline.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Unlike getApn, a network that exists but is not connected also counts as "unknown".
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // The subtype numbers are TelephonyManager network-type constants. Any code not listed,
        // including codes from newer systems, falls back to "mobile".
        switch (info.getSubtype()) {
            case 1: case 2: case 4: case 7: case 11: // GPRS, EDGE, CDMA, 1xRTT, IDEN
                return "2g";
            case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15: // UMTS ... HSPAP
                return "3g";
            case 13: // LTE
                return "4g";
            case 20: // NR
                return "5g";
            default:
                return "mobile";
        }
    }

    public static String getWifiName(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            // getSSID can return the name wrapped in double quotes, so every quote is removed;
            // "\"home\"" gives home.
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Whether the system is HarmonyOS, which names its brand through com.huawei.system.BuildEx.
     */
    public static boolean isHarmonyOs() {
        try {
            // Reflection lets this code load on systems that lack the class; a missing class or
            // method lands in the catch and gives false.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            // String.valueOf turns a null brand into "null", so a null result simply does not
            // match.
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Screen size in pixels, e.g. "1080*2340".
     */
    public static String getScreenInfo(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels + "*" + dm.heightPixels;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Build id of the system the app runs on.
     */
    public static String getBuildId(Context context) {
        return Build.ID == null ? "" : Build.ID;
    }

    public static String getDeviceId(Context context) {
        return context == null ? "" : AppUtil.getDeviceId(context);
    }

    public static long getCurrentTime() {
        // Adds RtmUtils' offset to the device clock; while the offset is at its initial zero, this
        // is plain System.currentTimeMillis().
        return RtmUtils.now();
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1. The whole content is held in memory, so
            // this suits small files.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after the full read, so a multi-byte character split across
            // two chunks stays intact.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Throwable e) {
            // Any failure, including a missing file or a null argument, gives null rather than
            // partial text.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // A null array returns at once. Null elements are skipped, and each close error is
        // swallowed so the remaining closeables are still closed.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package info; an unknown package or a null context ends
            // in null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when no network is active, and both callers report
            // that as offline.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }
}
