// Stand-in for the MRN (Meituan React Native) SDK engine entry (com.meituan.android.mrn.engine): the setup object of the
// application and the init. The JavaScript engine itself cannot run here, so init only checks and records the setup.
package com.meituan.android.mrn.engine;

import android.app.Application;

public class x {
    private static final p SETUP = new p();
    private static volatile Application initialized;

    /** The setup of this application (one per process). */
    public static p a(Application application) {
        return SETUP;
    }

    /** Starts MRN; the app provider must have been set through a(application).f(...). */
    public static void b(Application application) {
        if (SETUP.getAppProvider() == null) {
            throw new IllegalStateException("MRN init before its app provider was set");
        }
        initialized = application;
    }

    public static boolean isInitialized() {
        return initialized != null;
    }
}
