// Stand-in for React Native's packager connection settings (com.facebook.react.packagerconnection.c): where the dev
// server is (a), with an override set at runtime (b, d).
package com.facebook.react.packagerconnection;

import android.content.Context;

public class c {
    private final Context context;
    /**
     * Kept only in memory; React Native stores it in shared preferences.
     */
    private volatile String hostOverride;

    public c(Context context) {
        this.context = context;
    }

    /** The dev server host: the override when set, otherwise the one for this device. */
    public String a() {
        String override = b();
        return override != null && override.length() > 0 ? override : com.facebook.react.modules.systeminfo.a.h(context);
    }

    public String b() {
        return hostOverride;
    }

    public void d(String host) {
        hostOverride = host;
    }
}
