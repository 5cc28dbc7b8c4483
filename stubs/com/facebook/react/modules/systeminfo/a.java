// Stand-in for React Native's AndroidInfoHelpers (com.facebook.react.modules.systeminfo.a): the dev server host for this
// device (h) and the adb command that forwards its port (a).
package com.facebook.react.modules.systeminfo;

import android.content.Context;
import android.os.Build;

public class a {
    private static final int PORT = 8081;

    private static boolean isEmulator() {
        return Build.FINGERPRINT != null && (Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("vbox"));
    }

    public static String h(Context context) {
        return (isEmulator() ? "10.0.2.2" : "localhost") + ":" + PORT;
    }

    public static String a(Context context) {
        return "adb reverse tcp:" + PORT + " tcp:" + PORT;
    }
}
