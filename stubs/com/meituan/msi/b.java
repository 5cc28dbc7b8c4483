// Stand-in for the MSI (Meituan service interface) SDK entry (com.meituan.msi): keeps the host app's context, provider and app id.
package com.meituan.msi;

import android.content.Context;

public class b {
    private static volatile Context sContext;
    private static volatile int sAppId;

    /** Inits MSI with the app's info provider. */
    public static void i(Context context, com.meituan.msi.provider.d provider) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Sets the app id. */
    public static void m(int appId) {
        sAppId = appId;
    }

    public static int getAppId() {
        return sAppId;
    }
}
