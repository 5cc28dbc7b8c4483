// Stand-in for the union-id SDK (com.meituan.android.common.unionid): device identifiers. Hardware ids (IMEI, MEID, IMSI,
// ICCID, serial, Wi-Fi MAC) are not readable by ordinary apps on current Android, so they come back "".
package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class AppUtil {
    private AppUtil() {
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getMEID(Context context) {
        return "";
    }

    public static String getIMEI1(Context context) {
        return "";
    }

    public static String getIMEI2(Context context) {
        return "";
    }

    public static String getICCID(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    public static String getWifiMac(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

    /** The SIM operator code (MCC+MNC), or "" without a SIM. */
    public static String getMNO(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Whether a value stamped at time (ms) is out of date: it was stamped before today began (local
     * time). The analytics part passes the time its daily counters and sequence window started.
     */
    public static boolean checkOverdue(long time) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        return time < today.getTimeInMillis();
    }
}
