// Stand-in for the MRN (Meituan React Native) SDK debug switch (com.meituan.android.mrn.debug): keeps whether MRN runs in debug mode.
package com.meituan.android.mrn.debug;

import android.content.Context;

public class f {
    private static volatile boolean sDebug;
    private static volatile Context sContext;

    /** Sets MRN's debug mode. */
    public static void k(Context context, boolean debug) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
