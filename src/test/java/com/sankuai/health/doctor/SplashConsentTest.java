/*
 * Robolectric tests of the splash screen's first-run privacy consent. Each test builds
 * MainActivity, drains the main looper, and then either inspects the consent dialog by its
 * fragment tag or advances the paused clock past the splash delay to see which activity was
 * started. A stored "splash_agree_privacy" flag decides whether the dialog appears at all. The
 * tests check agreeing, cancelling, the dialog's links, and the deferred init that a freshly
 * created application runs once consent is stored.
 */
package com.sankuai.health.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.health.doctor.knb.DoctorJsbPerformer;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.health.doctor.widget.PrivacyAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash asks for privacy consent on a first run, and agreeing leads on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    private MainActivity startSplash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what setup posted to the main looper, so posted work such as showing the dialog has
        // happened before the tests look.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static PrivacyAgreementDialog dialogOf(MainActivity activity) {
        // Gives null when no fragment has that tag, and laterStartSkipsDialog relies on this;
        // casting null is harmless.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("splash_privacy");
        return (PrivacyAgreementDialog) fragment;
    }

    private static Intent afterSplashDelay() {
        // Advances the looper's clock by 2000 ms and runs every task due by then, including a
        // delayed jump to the next screen. It returns null when nothing was started, and each call
        // consumes the intent it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsPrivacyDialog() {
        // The runner must have created the app's own MainApplication, and the other tests assume
        // it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = startSplash();
        PrivacyAgreementDialog dialog = dialogOf(activity);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // Nothing moves on while the dialog waits for an answer.
        assertNull(afterSplashDelay());
    }

    @Test
    public void agreeStoresConsentAndOpensLogin() {
        MainActivity activity = startSplash();
        // Clicks the confirm view through the dialog's field, and the idle then runs whatever the
        // click posted.
        dialogOf(activity).sureTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreement is read through the static isPrivacyAgreed, not only from this dialog
        // instance, before the splash delay runs.
        assertTrue(PrivacyAgreementDialog.isPrivacyAgreed());
        Intent next = afterSplashDelay();
        assertNotNull(next);
        assertEquals(DoctorLoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash has called finish after starting login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsDialog() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores the consent flag under "splash_agree_privacy" before the activity exists,
        // standing for an earlier agreement.
        PreferenceUtils.getInstance().putBoolean(context, "splash_agree_privacy", true);
        MainActivity activity = startSplash();
        // No dialog fragment is added at all, so dialogOf gives null.
        assertNull(dialogOf(activity));
        Intent next = afterSplashDelay();
        assertEquals(DoctorLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dialogLinksOpenTheirPages() {
        MainActivity activity = startSplash();
        TextView service = dialogOf(activity).serviceTextView;
        // Collects every clickable span over the whole text of the service line. Exactly three are
        // expected, and index 1 is the second in span order.
        ClickableSpan[] links = ((Spanned) service.getText()).getSpans(0, service.getText().length(), ClickableSpan.class);
        assertEquals(3, links.length);
        links[1].onClick(service);
        // Read without advancing the clock, because the link starts its page at once rather than
        // after a delay.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MEDOriginWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pages.example/html/1739418514228_0c1de4/index.html", next.getDataString());
    }

    @Test
    public void startWithStoredConsentRunsDelayedInit() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.getInstance().putBoolean(context, "splash_agree_privacy", true);
        // A fresh start, as the host attaches and creates the application.
        MainApplication app = new MainApplication();
        // Reuses the running application's base context, so the new instance reads the same
        // preferences, including the flag stored above.
        app.attachBaseContext(((MainApplication) context).getBaseContext());
        app.onCreate();
        // The recorded stage list must be exactly appAttach then appCreate, in that order; a
        // missing or extra stage fails the equals.
        assertEquals(Arrays.asList("appAttach", "appCreate"), com.meituan.android.mmpaas.f.firedStages());
        assertTrue(KNBWebManager.getJSBPerformer() instanceof DoctorJsbPerformer);
        // The init has also installed the doctor JS bridge performer and a wrap listener that
        // answers true for this address.
        assertTrue(KNBWebManager.getNeedWrapUrlListener().needWrapUrl("https://a.vendor.example/page?x=1"));
    }

    @Test
    public void cancelFinishesWithoutConsent() {
        MainActivity activity = startSplash();
        dialogOf(activity).cancelTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After cancel and the idle, the splash is finishing and consent stays false.
        assertFalse(PrivacyAgreementDialog.isPrivacyAgreed());
    }
}
