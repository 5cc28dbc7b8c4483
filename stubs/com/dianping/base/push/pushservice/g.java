// Stand-in for the Dianping push SDK (com.dianping.base.push.pushservice): start flag, debug flag and push token; there is no push server, so no token is ever issued and no push arrives.
package com.dianping.base.push.pushservice;

import android.content.Context;

public class g {
    /** The app's handler for received pushes. */
    public static PushMessageHandler d_3;

    private static volatile Context sContext;
    private static volatile boolean sDebug;
    private static volatile String sToken = "";

    /** Starts the push service; debug selects the test push environment. */
    public static void q(Context context, boolean debug) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDebug = debug;
    }

    /** This device's push token: "" until the push server issues one. */
    public static String f(Context context) {
        return sToken;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
