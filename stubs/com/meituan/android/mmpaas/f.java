// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): the init entry; records the stages fired,
// in order.
package com.meituan.android.mmpaas;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f {
    private static volatile Context context;
    private static volatile AppSupplyProvider provider;
    private static volatile boolean started;
    private static final List<String> firedStages = Collections.synchronizedList(new ArrayList<String>());

    private f() {
    }

    /** Attach: keeps the context and the app's supplier of named values. */
    public static void e(Context ctx, AppSupplyProvider appProvider) {
        context = ctx;
        provider = appProvider;
    }

    /** Starts the center once the default properties are in. */
    public static void g(Context ctx) {
        if (ctx != null) {
            context = ctx;
        }
        started = true;
    }

    /** Fires a stage ("appAttach", "appCreate", ...) and runs its inits. A stage fires once; later calls are ignored. */
    public static void a(String stage) {
        synchronized (firedStages) {
            if (firedStages.contains(stage)) {
                return;
            }
            firedStages.add(stage);
        }
        // Runs the adapters' inits of this stage (see InitScheduler).
        InitScheduler.runStage(context, stage);
    }

    /** Asks for the closure (the inits a component needs) named closureName, with the intent's data; none is declared here. */
    public static void c(String closureName, String data, boolean wait) {
    }

    /** The stages fired so far, in order. */
    public static List<String> firedStages() {
        synchronized (firedStages) {
            return new ArrayList<>(firedStages);
        }
    }

    /** The value the app supplies under name, or null. */
    public static Object supply(String name) {
        AppSupplyProvider p = provider;
        return p == null ? null : p.get(name);
    }
}
