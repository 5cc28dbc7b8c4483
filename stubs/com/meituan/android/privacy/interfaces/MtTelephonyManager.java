// Stand-in for the privacy-compliance SDK (com.meituan.android.privacy.interfaces): a telephony manager handed out under a
// caller token; what the system will not tell an ordinary app comes back "".
package com.meituan.android.privacy.interfaces;

import android.telephony.TelephonyManager;

public class MtTelephonyManager {
    private final TelephonyManager tm;
    private final String token;

    MtTelephonyManager(TelephonyManager tm, String token) {
        this.tm = tm;
        this.token = token;
    }

    public String getNetworkOperatorName() {
        try {
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getSubscriberId() {
        try {
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getSimSerialNumber() {
        try {
            String id = tm == null ? null : tm.getSimSerialNumber();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }
}
