// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): there is no update server here, so a check always ends in
// a.b() with "no update server"; a version handed in is offered only when newer than the running app.
package com.meituan.android.upgrade;

import android.content.Context;

import com.meituan.android.uptodate.model.VersionInfo;

public class UpgradeManager {
    public static final int NO_SERVER = -1;
    public static final int NOT_INITIALIZED = -2;

    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private volatile b config;

    public static UpgradeManager J() {
        return INSTANCE;
    }

    /** Init with the app's upgrade config. */
    public void W(Context ctx, b cfg) {
        config = cfg;
    }

    /** Use the test environment. */
    public void r0(boolean test) {
    }

    /** Checks for a newer version; the answer goes to callback. */
    public void C(boolean manual, boolean showDialog, a callback) {
        if (callback == null) {
            return;
        }
        if (config == null) {
            callback.b(new d(NOT_INITIALIZED, "upgrade not initialized"));
        } else {
            callback.b(new d(NO_SERVER, "no update server"));
        }
    }

    /** Whether versionInfo offers a newer version than the running app (the upgrade would then be shown). */
    public boolean y(VersionInfo versionInfo, boolean force) {
        b cfg = config;
        return versionInfo != null && cfg != null && versionInfo.currentVersion > cfg.p();
    }
}
