// Stand-in for the Stone base library (com.sankuai.shangou.stone): init with the app and its environment.
package com.sankuai.shangou.stone;

import android.app.Application;

import com.sankuai.shangou.stone.util.ContextHolder;
import com.sankuai.shangou.stone.util.environment.b;

public final class a {
    private static volatile b environment;

    private a() {
    }

    public static void a(Application application, b env) {
        ContextHolder.setContext(application);
        environment = env;
    }
}
