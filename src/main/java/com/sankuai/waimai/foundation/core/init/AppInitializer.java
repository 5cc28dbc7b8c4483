/*
 * A subclass marks the process initialized only by calling super.init, since this class sets the
 * static flag nowhere else.
 */
package com.sankuai.waimai.foundation.core.init;

import android.app.Application;

/**
 * Initializes the waimai modules for the host app, once per process. Hosts register their
 * initializer in the service table; initialized tells whether one has run.
 */
public abstract class AppInitializer {
    public static volatile boolean initialized;

    public void init(Application application) {
        initialized = true;
    }
}
