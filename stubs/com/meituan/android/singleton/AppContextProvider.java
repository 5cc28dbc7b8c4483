// Stand-in for the singleton SDK (com.meituan.android.singleton): the application context, as set through c.a().
package com.meituan.android.singleton;

import android.content.Context;

public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        return c.b();
    }

    public static Context getAppContext() {
        return c.b();
    }
}
