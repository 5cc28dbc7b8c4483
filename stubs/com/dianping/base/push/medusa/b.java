// Stand-in for the Dianping push SDK's Medusa part (com.dianping.base.push.medusa): the device registration kept up to
// date from the app's config; with no server it only keeps the last registration and the foreground state.
package com.dianping.base.push.medusa;

import android.app.Application;

public class b {
    private static final b INSTANCE = new b();

    private volatile d config;
    private volatile String cityId;
    private volatile String uuid;
    private volatile String userId;
    private volatile int refreshCount;

    public static b f() {
        return INSTANCE;
    }

    /** Starts with the app's config: it attaches its hooks and the first registration is made. */
    public void g(Application application, d cfg) {
        config = cfg;
        cfg.k();
        cfg.l();
        cfg.n();
        cfg.i();
        h();
    }

    /** Registers again with the config's current ids. */
    public void h() {
        d cfg = config;
        if (cfg == null) {
            return;
        }
        cityId = cfg.a();
        uuid = cfg.b();
        userId = cfg.f();
        refreshCount++;
    }

    /** The app went to the background. */
    public void i() {
    }

    /** The app came to the foreground. */
    public void j() {
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }
}
