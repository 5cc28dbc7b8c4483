// Stand-in for the Aurora startup SDK (com.meituan.android.aurora): an Application whose onCreate runs the app's init hook g().
package com.meituan.android.aurora;

import android.app.Application;
import android.content.Intent;

public class AuroraApplication<T> extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        g();
    }

    /** The app's init hook, run from onCreate. */
    public void g() {
    }

    /**
     * Told that a component was started by intent under the closure closureName (the init it
     * needs). The base keeps nothing.
     */
    public void e(String closureName, Intent intent) {
    }
}
