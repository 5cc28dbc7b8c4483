/*
 * DefenderConfig feeds app-specific values into the metrics base class it extends: the secure-mode
 * layout and strings resources, the launch activity name, the debug flag, the version name, a
 * token and tags, plus a monitor built on first call to o(). The nested DefenderSettings holds
 * switches and timings parsed from the cached Horn entry "doctor_defender" and returns them
 * through its overridden getters. DefenderLifecycle builds a DefenderSettings, calls loadConfig()
 * and only then hands it on, so the getters return the field defaults until parsing succeeds.
 */
package com.sankuai.health.doctor.defender;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mmpaas.d;
import com.meituan.metrics.a0;
import com.meituan.metrics.f;
import com.meituan.metrics.h;
import com.sankuai.health.doctor.MainApplication;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.DebugUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DefenderConfig extends com.meituan.metrics.c {
    /**
     * Shared array returned as-is by k(); a caller that writes to it changes it for every later
     * caller.
     */
    public final static String[] tags = new String[]{
            "tombstone",
            "WMCrashReportStrategy",
            "doctor_defender"
    };

    public Context context;
    public a0 monitor;
    /**
     * Guards creation of monitor in o().
     */
    public Object lock = new Object();

    public DefenderConfig(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public f o() {
        // Fast path skips the lock once a monitor exists; the first call builds a DefenderMonitor
        // that is bound to this config.
        if (monitor == null) {
            synchronized (lock) {
                monitor = new DefenderMonitor(context, this);
            }
        }
        return monitor;
    }

    @Override
    public int i() {
        return R.layout.doctor_secure_mode;
    }

    @Override
    public int p() {
        return R.xml.secure_mode_strings;
    }

    @Override
    public String j() {
        return "com.sankuai.health.doctor.MainActivity";
    }

    @Override
    public boolean c() {
        return DebugUtils.isDebug();
    }

    @Override
    public String a() {
        return CommonParams.getVersionName(context);
    }

    @Override
    public com.meituan.metrics.a d() {
        // Default settings object whose a() is always false, whereas DefenderSettings.a() returns
        // its enabled flag.
        return new com.meituan.metrics.a() {
            @Override
            public boolean a() {
                return false;
            }
        };
    }

    @Override
    public void e() {
        // Casts whatever h.n().g() returns to MainApplication, so it throws ClassCastException for
        // any other application class; startInit runs before finishInit.
        MainApplication app = (MainApplication) h.n().g();
        app.startInit();
        app.finishInit();
    }

    @Override
    public String q() {
        // Falls back to the empty string when "perfToken" has no value.
        return d.c.b("service").a("perfToken", "");
    }

    @Override
    public String[] k() {
        return tags;
    }

    public static class DefenderSettings extends com.meituan.metrics.a {
        public boolean enabled = false;
        public int sample = 0;
        public boolean enableClean = false;
        public boolean reportCorruption = false;
        public boolean reportHistoryExit = false;
        public boolean reportTrace = false;
        /**
         * Long.MAX_VALUE is the default when the config gives no recover_millis.
         */
        public long recoverMillis = Long.MAX_VALUE;
        public long howLongEndMillis = 5000;
        public boolean strictMode = true;
        public long freezeThreshold = 8000;
        public boolean reportPerf = false;

        public void loadConfig() {
            // The cache is read before registering, so this call parses only the value cached at
            // that moment.
            String defenderConfig = Horn.accessCache("doctor_defender");

            Map<String, Object> map = new HashMap<>();
            // Manufacturer and device go to Horn as parameters of the registration.
            map.put("manufacture", Build.MANUFACTURER);
            map.put("device", Build.DEVICE);

            Horn.debug(com.meituan.android.singleton.c.b(), "doctor_defender", DebugUtils.isDebug()); // for debug

            Horn.register("doctor_defender", new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                }
            }, map);

            // A missing value, the literal text "null" or an empty string returns early and leaves
            // every field at its default, so enabled stays false.
            if (defenderConfig == null
                    || "null".equals(defenderConfig)
                    || TextUtils.isEmpty(defenderConfig)) {
                return;
            }

            try {
                // Each opt call falls back to the same default as the field's initializer when its
                // key is absent.
                JSONObject object = new JSONObject(defenderConfig);
                enabled = object.optBoolean("enable", false);
                sample = object.optInt("sample", 0);
                enableClean = object.optBoolean("enable_clean", false);
                reportCorruption = object.optBoolean("report_corruption", false);
                reportHistoryExit = object.optBoolean("report_history_exit", false);
                reportTrace = object.optBoolean("report_trace", false);
                recoverMillis = object.optLong("recover_millis", Long.MAX_VALUE);
                howLongEndMillis = object.optLong("how_long_end_millis", 5000);
                strictMode = object.optBoolean("strict_mode", true);
                freezeThreshold = object.optLong("freeze_threshold", 8000);
                reportPerf = object.optBoolean("report_perf", false);
            } catch (Throwable e) {
                // A parse failure sets only enabled to false; fields assigned before the failure
                // keep their parsed values.
                enabled = false;
            }
        }

        @Override
        public boolean a() {
            return enabled;
        }

        @Override
        public boolean b() {
            return enableClean;
        }

        @Override
        public boolean c() {
            return reportCorruption;
        }

        @Override
        public boolean d() {
            return reportHistoryExit;
        }

        @Override
        public boolean e() {
            return reportTrace;
        }

        @Override
        public long i() {
            return recoverMillis;
        }

        @Override
        public long h() {
            return howLongEndMillis;
        }

        @Override
        public boolean l() {
            return strictMode;
        }

        @Override
        public long g() {
            // Freeze threshold scaled by the stored device level
            if (h.n().k()) {
                // Reads the level saved under "device_level", using an empty string when none is
                // stored.
                String level = h.n().i().o().b().getString("device_level", "");
                if (com.meituan.metrics.b.HIGH.name().equals(level)) {
                    // With freezeThreshold 8000: HIGH gives 8000, MIDDLE gives 12000, LOW gives
                    // 16000.
                    return freezeThreshold;
                } else if (com.meituan.metrics.b.MIDDLE.name().equals(level)) {
                    return freezeThreshold + freezeThreshold / 2;
                } else if (com.meituan.metrics.b.LOW.name().equals(level)) {
                    return freezeThreshold * 2;
                }
            }
            // Used when h.n().k() is false or the level matches none of the three names, giving
            // 1.5 times the threshold, so 12000 for 8000.
            return freezeThreshold + freezeThreshold / 2;
        }

        @Override
        public boolean j() {
            return reportPerf;
        }

        @Override
        public int k() {
            return sample;
        }
    }
}
