// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike): SDK-wide init and environment switches; there is no Pike server.
package com.dianping.sdk.pike;

import android.content.Context;

public class g {

    /** Gives the SDK the device's union id. */
    public interface f {
        String unionid();
    }
    private static volatile Context sContext;
    private static volatile int sAppId;

    /** Use the test environment. */
    public static void m(boolean testEnv) {
    }

    /** Use the stage environment. */
    public static void o(boolean stageEnv) {
    }

    /** Inits the SDK for an app id. */
    public static void h(Context context, int appId, f unionIdProvider) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppId = appId;
    }

    public static boolean isInited() {
        return sContext != null;
    }

    public static int getAppId() {
        return sAppId;
    }
}
