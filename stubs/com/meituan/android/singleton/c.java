// Stand-in for the singleton SDK (com.meituan.android.singleton): holds the application context given at attach time.
package com.meituan.android.singleton;

import android.content.Context;

public final class c {
    private static volatile Context context;

    private c() {
    }

    /** Keeps the context; the application context is used once it is available. */
    public static void a(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context b() {
        Context ctx = context;
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            if (app != null && app != ctx) {
                context = app;
                return app;
            }
        }
        return ctx;
    }
}
