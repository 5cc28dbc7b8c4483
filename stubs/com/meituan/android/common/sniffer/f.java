// Stand-in for the Sniffer monitoring SDK (com.meituan.android.common.sniffer): init keeps the app and its value source;
// there is no report server.
package com.meituan.android.common.sniffer;

import android.app.Application;

public class f {
    private static volatile Application application;
    private static volatile g provider;

    public static void b(Application app, g valueProvider) {
        application = app;
        provider = valueProvider;
    }

    public static boolean isInitialized() {
        return application != null && provider != null;
    }
}
