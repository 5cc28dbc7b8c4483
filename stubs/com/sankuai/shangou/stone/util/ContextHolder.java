// Stand-in for the Stone base library (com.sankuai.shangou.stone.util): the app context given to stone's init.
package com.sankuai.shangou.stone.util;

import android.content.Context;

public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    /** The context given to stone's init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
