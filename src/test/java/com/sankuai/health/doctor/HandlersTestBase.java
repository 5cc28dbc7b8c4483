/*
 * Gives each test a clean app. Before every test it clears the static singletons, flags, env
 * tables and IM session that an earlier test in the same JVM may have left, and keeps the
 * Robolectric application in app. Subclasses call startApp for the start after privacy consent and
 * signIn for a signed-in doctor. The static helpers drive the main looper: idle runs what is
 * queued now, and await polls a condition for up to 10 s while idling. awaitWork blocks on the
 * background futures the app recorded under a tag, then idles once.
 */
package com.sankuai.health.doctor;

import android.os.Looper;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.api.RetrofitClient;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.app.AppFlags;
import com.sankuai.health.doctor.app.NoticeReceiver;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.push.InnerPushWindow;
import com.sankuai.health.doctor.push.PushSwitchManager;
import com.sankuai.health.doctor.push.badge.BadgeManager;
import com.sankuai.health.doctor.utils.ActivityTracker;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.xm.im.IMClient;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared start for the handler tests (issue 4): drops the app singletons an earlier test filled,
 * and gives the app's first start with consent and a signed-in doctor.
 */
public abstract class HandlersTestBase {
    protected MainApplication app;

    @Before
    public void resetAppState() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Robolectric keeps one class loader for the whole run, so singletons outlive a test.
        AccountManager.instance = null;
        PikePushManager.instance = null;
        PushSwitchManager.instance = null;
        BadgeManager.instance = null;
        ActivityTracker.instance = null;
        NoticeReceiver.instance = null;
        // The push window is hidden through its own method, so one left showing by an earlier test
        // is taken down.
        InnerPushWindow.hide();
        AppFlags.setEnabled(false);
        com.meituan.msi.d.d("roleSelectKey");
        // The env switch's context, current id and host table are cleared and EnvChecker goes back
        // to the production env name, so host mappings a test made do not reach the next one.
        EnvManager.appContext = null;
        EnvManager.currentEnvId = null;
        EnvManager.envTable.clear();
        EnvChecker.envName = EnvManager.PROD_ENV_NAME;
        RetrofitClient.instance = null;
        // Logs off, so no IM session carries over from an earlier test.
        IMClient.x0().logoff();
    }

    /** The start once the privacy terms are agreed: the splash calls app.l(). */
    protected void startApp() {
        // The consent flag is written before the start, so the start finds the terms agreed.
        PreferenceUtils.getInstance().putBoolean(app, "splash_agree_privacy", true);
        app.l();
        // Runs what the start posted to the main looper before the test goes on.
        idle();
    }

    /** A doctor signed in and the account loaded and stored, as the login screen leaves it. */
    protected void signIn(String accountId, String doctorId) {
        // The login is built from the account id and registered with password pw before signing
        // in; e.g. account 7 signs in as doctor_7.
        String login = "doctor_" + accountId;
        EPassportSdkManager.accountPasswords.put(login, "pw");
        EPassportSdkManager.loginWithPassword(login, "pw");
        // The stored account has a fixed name, hospital and account type; only the two ids vary
        // between calls.
        MEDAccountInfo info = new MEDAccountInfo();
        info.accountId = accountId;
        info.doctorId = doctorId;
        info.name = "王医生";
        info.hospitalId = "301";
        info.hospitalName = "第一医院";
        info.accountType = "1";
        AccountManager.getInstance().saveAccountInfo(info);
    }

    /**
     * Runs every task on the paused main looper that is due now; it does not move the looper clock
     * forward.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (answers may come from other threads), at most 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first, so one that already holds returns at once; each round
        // sleeps 10 ms of real time for other threads, then idles to run what they posted.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once 10 s of wall time passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** Waits for the background work the app started under tag, then runs what it posted back. */
    protected static void awaitWork(String tag) throws Exception {
        List<Future<?>> pending;
        // The futures are copied while holding the lock on the shared map, so tasks added during
        // the wait are not waited for and the iteration sees no concurrent change.
        synchronized (AsyncExecutor.futures) {
            List<Future<?>> list = AsyncExecutor.futures.get(tag);
            // A tag with no recorded work gives an empty list, and the method then only idles.
            pending = list == null ? new ArrayList<Future<?>>() : new ArrayList<>(list);
        }
        for (Future<?> future : pending) {
            // get blocks until the task ends and rethrows its failure wrapped in
            // ExecutionException, which fails the test.
            future.get();
        }
        // Idling afterwards runs what those tasks posted back to the main thread.
        idle();
    }
}
