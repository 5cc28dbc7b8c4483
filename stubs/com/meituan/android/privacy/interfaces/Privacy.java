// Stand-in for the privacy-compliance SDK (com.meituan.android.privacy.interfaces): hands out system services under a
// caller token. Privacy mode is off unless set.
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class Privacy {
    private static volatile boolean privacyMode;

    private Privacy() {
    }

    public static r createContentResolver(Context context, String token) {
        return new r(context.getContentResolver(), token);
    }

    public static MtTelephonyManager createTelephonyManager(Context context, String token) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return new MtTelephonyManager(tm, token);
    }

    public static IPermissionGuard createPermissionGuard() {
        return new IPermissionGuard() {
            @Override
            public boolean isPrivacyMode(Context context) {
                return privacyMode;
            }
        };
    }
}
