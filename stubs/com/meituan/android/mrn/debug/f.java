// Stand-in for the MRN (Meituan React Native) SDK debug switch (com.meituan.android.mrn.debug): keeps whether MRN runs in
// debug mode; in debug mode it loads the app's debug interface by its class name and inits it, as the SDK does.
package com.meituan.android.mrn.debug;

import android.content.Context;

import com.meituan.android.mrn.debug.interfaces.DebugInterface;

public class f {
    /** The class the SDK loads its debug hooks from. */
    private static final String DEBUG_INTERFACE_CLASS = "com.meituan.android.mrn.debug.MRNDebugManagerImpl";

    private static volatile boolean sDebug;
    private static volatile Context sContext;
    private static volatile DebugInterface sDebugInterface;

    /** Sets MRN's debug mode. */
    public static void k(Context context, boolean debug) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        sDebug = debug;
        if (debug && sDebugInterface == null) {
            try {
                sDebugInterface = (DebugInterface) Class.forName(DEBUG_INTERFACE_CLASS)
                        .getConstructor(Context.class).newInstance(sContext);
                sDebugInterface.init();
            } catch (ReflectiveOperationException e) {
                // Not in this app: MRN runs without the debug hooks.
                sDebugInterface = null;
            }
        }
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** The debug hooks, or null when MRN is not in debug mode or the app has none. */
    public static DebugInterface getDebugInterface() {
        return sDebug ? sDebugInterface : null;
    }
}
