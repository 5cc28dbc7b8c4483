/*
 * Base for the login-flow tests. Each test gets the Robolectric application, a newly started
 * DoctorApiServer, and the env switch set so API calls reach that server. Helpers drive the UI as
 * a user would and move time on the main looper. startToLogin runs the first start through consent
 * to the login screen, follow builds the activity from the last started intent, and await pumps
 * the looper while answers come from other threads. Static singletons are cleared before and after
 * every test.
 */
package com.sankuai.health.doctor.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.MainActivity;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.api.RetrofitClient;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.server.DoctorApiServer;
import com.sankuai.health.doctor.widget.PrivacyAgreementDialog;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.xm.im.IMClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test from the app's first start (splash, privacy consent, login screen) with the
 * doctor API server stand-in running and the debug env switch pointing the API host at it.
 */
public abstract class AppFlowTestBase {
    /**
     * Shared credentials: startFresh registers SMS_CODE, and ACCOUNT with PASSWORD, as what
     * sign-in accepts, and tests key server.putDoctor by PHONE or ACCOUNT.
     */
    static final String PHONE = "13812345678";
    static final String SMS_CODE = "246810";
    static final String ACCOUNT = "doctor_wang";
    static final String PASSWORD = "pw-2468";

    protected Application app;
    protected DoctorApiServer server;

    @Before
    public void startFresh() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Cleared before as well as after, so the state a test starts from does not depend on what
        // ran earlier in the run.
        forgetSharedState();
        // What the sign-in service accepts.
        EPassportSdkManager.acceptedSmsCode = SMS_CODE;
        EPassportSdkManager.accountPasswords.put(ACCOUNT, PASSWORD);

        server = new DoctorApiServer();
        // start() returns the server's base URL, which becomes the API host's test URL;
        // RetrofitClient.instance was dropped above, so the client built later sees the new URL.
        pointApiHostAt(app, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after the server stops, so no singleton built during this test carries into the
        // next.
        forgetSharedState();
    }

    /**
     * Robolectric keeps one class loader for the whole run, so the app's singletons outlive a test:
     * drops the ones these flows fill (account, IM, Pike, the env switch's cache and the API client
     * built on it, what the sign-in service accepts).
     */
    private static void forgetSharedState() {
        AccountManager.instance = null;
        PikePushManager.instance = null;
        // IMClient is logged off instead of being set to null; the login-failure checks rely on
        // its getPassport() being null afterwards.
        IMClient.x0().logoff();
        RetrofitClient.instance = null;
        EnvManager.appContext = null;
        EnvManager.currentEnvId = null;
        EnvManager.envTable.clear();
        EPassportSdkManager.acceptedSmsCode = null;
        EPassportSdkManager.accountPasswords.clear();
    }

    /** As a developer does in the env switch: test env, health.example's URL set to the server. */
    public static void pointApiHostAt(Context context, String baseUrl) {
        // Matched in pointHostAt against each env item's production HTTPS or HTTP URL.
        pointHostAt(context, "https://health.example", baseUrl);
    }

    /** As a developer does in the env switch: test env, the host's URL set to the server. */
    public static void pointHostAt(Context context, String prod, String baseUrl) {
        // Order: switch to the test env, read the host once, load the test env's list, rewrite
        // matching items, then save.
        EnvManager.switchEnv(context, EnvManager.ENV_TEST);
        EnvManager.getTestUrl(context, prod);
        EnvManager.loadEnvs(EnvManager.ENV_TEST, null, true);
        for (EnvManager.EnvItem item : EnvManager.defaultEnvs) {
            // Either production form matches, so an item listed under HTTPS or HTTP is rewritten;
            // all other items are left as they are.
            if (prod.equals(item.prodHttpsUrl) || prod.equals(item.prodHttpUrl)) {
                item.url = baseUrl;
            }
        }
        EnvManager.saveEnvs();
        // If no item matched prod, the test URL differs from baseUrl and the test fails here, not
        // later on a request to another host.
        assertEquals(baseUrl, EnvManager.getTestUrl(context, prod));
    }

    /** First start: splash, agree to the privacy terms, and after the splash delay the login screen. */
    protected DoctorLoginActivity startToLogin() {
        // Built with no intent, as a launcher start; idle() runs what the splash posted before the
        // dialog is looked up by its tag.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) splash.getSupportFragmentManager().findFragmentByTag("splash_privacy");
        // Fails with a cast or null error if no dialog is registered under splash_privacy.
        dialog.sureTextView.performClick();
        idle();
        // 2000 ms of looper time covers the splash delay, after which the login screen's intent is
        // waiting for follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        DoctorLoginActivity login = follow(DoctorLoginActivity.class);
        // The screen settles (the phone field takes focus half a second after it shows).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return login;
    }

    /** A later start (consent stored): the splash and where it leads after its delay. */
    protected Intent laterStart() {
        // No consent dialog is handled here, so consent must already be stored by an earlier
        // startToLogin in the same test.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The intent is taken and returned, not started; it is null if the splash started nothing
        // within 2000 ms.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last (resolved as the system would) and checks its class. */
    protected <T extends Activity> T follow(Class<T> expected) {
        // Takes and removes a started intent, because Robolectric only records starts and the test
        // must build the activity itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compared via resolve, so an implicit intent such as a deep-link URI is checked against
        // the activity the manifest picks.
        assertEquals(expected.getName(), resolve(intent));
        // The recorded intent is passed on so the activity sees its data and extras; idle() then
        // runs what its start posted.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    protected String resolve(Intent intent) {
        // An explicit component wins. Otherwise the package manager resolves the intent from the
        // manifest, and null comes back when nothing matches, which fails the equality in follow.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (answers come from other threads), at most 10 s. */
    protected static void await(BooleanSupplier done) {
        // A wall-clock deadline: idle() does not move looper time, so only real time lets the
        // other threads finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Checked before each sleep, so a condition already true returns at once and one that
            // never holds fails with "timed out" after about 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeps 10 ms so background work can progress; idle() then runs what it posted to
                // the main thread, and the condition is read again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The account request runs under a progress dialog: waits until its answer has closed it. */
    protected static Dialog awaitAccountAnswer() {
        // Must be called after the request has started, since it takes whatever dialog is latest
        // and fails unless that is a ProgressDialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The dialog is held in a local, so a dialog opened later does not change what is awaited.
        await(() -> !progress.isShowing());
        return progress;
    }

    protected static Fragment shownFragment(DoctorLoginActivity activity) {
        // The fragment in R.id.container tells the SMS and password screens apart.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Signs in with account and password on the password screen, agreement ticked. */
    protected void passwordLogin(DoctorLoginActivity login) {
        // Expects the SMS screen on entry; idle() lets the fragment change finish before the
        // password fields are looked up.
        login.findViewById(R.id.login_type_switch_to_password).performClick();
        idle();
        ((EditText) login.findViewById(R.id.ep_input_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.ep_input_password)).setText(PASSWORD);
        // performClick toggles the box, so calling this with it already ticked would untick it and
        // send without agreement.
        login.findViewById(R.id.protocol_checkbox).performClick();
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        // Idles only once; callers then wait for the account answer with awaitAccountAnswer.
        idle();
    }

    protected static boolean visible(Activity activity, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both give false, and an id missing from the
        // layout throws NullPointerException.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
