// Stand-in for the Metrics SDK (com.meituan.metrics): the launch-crash guard ("safe mode").
// Rule: each launch counts as pending from z() until the monitor reports its end (f.h()). When the stored settings have
// safe mode on (a.a()) and CRASH_LIMIT launches in a row never reached their end, this launch is in safe mode (v() true)
// until the settings' recover time (a.i()) since safe mode began has passed. A safe-mode launch that reaches its end
// releases safe mode: the config's e() runs the skipped init, and the count goes back to 0 once it has run.
package com.meituan.metrics;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class h {
    /** Launches in a row that did not reach their end before safe mode is entered. */
    public static final int CRASH_LIMIT = 2;

    private static final h INSTANCE = new h();

    private volatile Application application;
    private volatile c config;
    private volatile f monitor;
    private volatile boolean settingsSet;
    private volatile boolean safeMode;
    private volatile boolean started;
    private final SafeModeSettings safeModeSettings = new SafeModeSettings(this);

    public static h n() {
        return INSTANCE;
    }

    /** Init with the app and its config. */
    public void l(Application app, c cfg) {
        application = app;
        config = cfg;
        monitor = cfg.o();
        com.meituan.metrics.lifecycle.b.register(app);
        SharedPreferences prefs = monitor.b();
        if (!prefs.contains("device_level")) {
            prefs.edit().putString("device_level", deviceLevel().name()).apply();
        }
    }

    /** The launch starts: decides safe mode for this launch and starts watching for the launch end. */
    public void z() {
        if (config == null || started) {
            return;
        }
        started = true;
        SharedPreferences prefs = monitor.b();
        a defaults = config.d();
        boolean enabled = prefs.getBoolean("enable", defaults.a());
        long recoverMillis = prefs.getLong("recover_millis", defaults.i());
        int pending = prefs.getInt("launch_crash_count", 0);
        long since = prefs.getLong("safe_mode_since", 0L);
        long now = System.currentTimeMillis();
        boolean safe = enabled && pending >= CRASH_LIMIT;
        if (safe && since > 0 && now - since >= recoverMillis) {
            safe = false;
            pending = 0;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("launch_crash_count", pending + 1);
        editor.putLong("safe_mode_since", safe ? (since > 0 ? since : now) : 0L);
        editor.commit();
        safeMode = safe;
        monitor.q();
    }

    /** Whether this launch is in safe mode. */
    public boolean v() {
        return safeMode;
    }

    public Application g() {
        return application;
    }

    public c i() {
        return config;
    }

    public SafeModeSettings j() {
        return safeModeSettings;
    }

    /** Whether l() has run. */
    public boolean k() {
        return config != null;
    }

    /** Whether settings were set in this process through j().a(). */
    public boolean p() {
        return settingsSet;
    }

    void setSettings(a newSettings) {
        settingsSet = true;
        f m = monitor;
        if (m != null && newSettings != null) {
            SafeModeSettings.store(m.b(), newSettings);
        }
    }

    /** Called by the monitor when the launch has ended. */
    void launchEnded() {
        final f m = monitor;
        if (m == null) {
            return;
        }
        if (!safeMode) {
            m.b().edit().putInt("launch_crash_count", 0).putLong("safe_mode_since", 0L).apply();
            return;
        }
        safeMode = false;
        final c cfg = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cfg.e();
                m.b().edit().putInt("launch_crash_count", 0).putLong("safe_mode_since", 0L).apply();
            }
        });
    }

    private static b deviceLevel() {
        int cores = Runtime.getRuntime().availableProcessors();
        long maxMemoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        if (cores >= 8 && maxMemoryMb >= 512) {
            return b.HIGH;
        } else if (cores >= 4 && maxMemoryMb >= 256) {
            return b.MIDDLE;
        }
        return b.LOW;
    }
}
