// Stand-in for the Metrics SDK (com.meituan.metrics): what h.n().j() gives: takes the user, the device and the
// safe-mode settings; settings are stored so the next launch's safe-mode check uses them.
package com.meituan.metrics;

import android.content.SharedPreferences;

public class SafeModeSettings {
    private final h owner;
    private volatile String userId;
    private volatile String uuid;

    SafeModeSettings(h owner) {
        this.owner = owner;
    }

    /** New settings: in force now, and stored for the next launch. */
    public void a(a settings) {
        owner.setSettings(settings);
    }

    public void b(String uuid) {
        this.uuid = uuid;
    }

    public void c(String userId) {
        this.userId = userId;
    }

    static void store(SharedPreferences prefs, a settings) {
        prefs.edit()
                .putBoolean("enable", settings.a())
                .putLong("recover_millis", settings.i())
                .putLong("how_long_end_millis", settings.h())
                .apply();
    }
}
