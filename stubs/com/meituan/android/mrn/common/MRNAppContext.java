// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.common): the application context MRN runs in.
package com.meituan.android.mrn.common;

import android.content.Context;

import com.meituan.android.singleton.AppContextProvider;

public class MRNAppContext {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    /** The context set through setContext, else the app's context. */
    public static Context getContext() {
        Context ctx = context;
        return ctx != null ? ctx : AppContextProvider.getContext();
    }
}
