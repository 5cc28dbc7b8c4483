/*
 * Drives a whole app launch by hand to check crash safe mode. The stored settings claim two
 * launches that never reached their end, and process state is reset before MainApplication is
 * attached and created directly, not through the runner. State is checked right after onCreate and
 * again after the main looper is moved 10 s ahead. By then the launch counts as ended and the
 * stored crash count must be back at 0.
 */
package com.sankuai.health.doctor.defender;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dianping.base.push.pushservice.g;
import com.meituan.metrics.a0;
import com.meituan.metrics.h;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.MainApplication;
import com.sankuai.health.doctor.push.DoctorPushHandler;
import com.sankuai.health.doctor.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: after launches that crashed before their end, a launch starts in crash safe mode with the
 * app's init skipped; once the launch ends, leaving safe mode runs startInit/finishInit.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeModeTest extends HandlersTestBase {

    /** A new process: the metrics guard and the launch-end watcher start over. */
    private static void newProcess() throws Exception {
        // The field is private, so reflection clears it on the instance h.n() returns; a value set
        // earlier in the same class loader would otherwise carry into this launch.
        Field started = h.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(h.n(), false);
        // Static flags outlive a test in one run, so both are reset for the watcher to treat this
        // as a new launch.
        DefenderMonitor.EndWatcher.ended = false;
        DefenderMonitor.EndWatcher.createHandled = false;
    }

    @Test
    public void safeModeSkipsInitUntilTheLaunchEndsThenRunsIt() throws Exception {
        Context base = app.getBaseContext();
        // Consent is stored before the launch, so the tested path runs as it does once consent has
        // been given.
        PreferenceUtils.getInstance().putBoolean(app, "splash_agree_privacy", true);
        // Safe mode on in the stored settings, and two launches in a row that never reached their end.
        SharedPreferences metrics = base.getSharedPreferences(a0.PREFS, Context.MODE_PRIVATE);
        // commit() writes synchronously, so both values are in place before onCreate reads them.
        metrics.edit().putBoolean("enable", true).putInt("launch_crash_count", 2).commit();
        // Cleared so the later instanceof check can only pass if leaving safe mode assigns it.
        g.d_3 = null;

        newProcess();
        MainApplication launch = new MainApplication();
        launch.attachBaseContext(base);
        launch.onCreate();
        // Straight after onCreate, in safe mode: h.n().v() is true, metricsFlag is 1 and g.d_3 is
        // still null, so the skipped init has not run yet.
        assertTrue(h.n().v());
        assertEquals(1, launch.metricsFlag);
        assertNull(g.d_3);

        // No activity ends the launch, so the monitor's fallback does after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the fallback all three flip. The crash count is read with -1 as the default, so a
        // removed key fails as surely as a wrong count.
        assertFalse(h.n().v());
        assertEquals(2, launch.metricsFlag);
        assertTrue(g.d_3 instanceof DoctorPushHandler);
        assertEquals(0, metrics.getInt("launch_crash_count", -1));
    }
}
