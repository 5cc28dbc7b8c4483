/*
 * Robolectric tests of the login screen's consent dialog and its sign-in hooks, built on
 * HandlersTestBase's app, idle and await helpers. The second test points the debug environment's
 * API host at a local DoctorApiServer and registers a doctor there. It then drives the hooks
 * object with a refused sign-in and a real token, and waits until the account manager has loaded
 * that doctor's id. The server is stopped in finally, so a failed assertion leaves no listener
 * running.
 */
package com.sankuai.health.doctor.activity;

import android.content.Intent;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.plugins.callbacks.a;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.server.DoctorApiServer;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.health.doctor.widget.ProtocolDialog;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: MEDLoginActivity, the EPassport login screen, is declared in the manifest, asks for
 * consent with ProtocolDialog, and its sign-in hooks load the account and open home.
 */
@RunWith(RobolectricTestRunner.class)
public class MedLoginActivityTest extends HandlersTestBase {

    private MEDLoginActivity start() {
        Intent intent = new Intent(app, MEDLoginActivity.class);
        // Resolving the intent checks the manifest declaration, separately from building the
        // activity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        MEDLoginActivity activity = Robolectric.buildActivity(MEDLoginActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void consentDialogNeedsTheTickBeforeItCloses() {
        MEDLoginActivity activity = start();
        // privacyDialog is null when consent was stored before the start, as the second test
        // checks.
        ProtocolDialog dialog = activity.privacyDialog;
        assertTrue(dialog.getDialog().isShowing());

        dialog.sureView.performClick();
        // Without the tick, confirm only shows this toast and leaves the dialog open.
        assertEquals("请阅读并同意勾选《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        dialog.protocolCheckBox.performClick();
        dialog.sureView.performClick();
        idle();
        // Consent is stored under "agree_privacy", a different key from the splash's
        // "splash_agree_privacy", and after the idle the fragment tagged "privacy" is gone.
        assertTrue(PreferenceUtils.getInstance().getBoolean(app, "agree_privacy", false));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));
    }

    @Test
    public void signInHookLoadsAccountAndOpensHomeAndFailureHookToasts() throws Exception {
        DoctorApiServer server = new DoctorApiServer();
        try {
            // The debug env switch points the API host at the doctor API server.
            String prod = "https://health.example";
            // Selects the test env and loads its entries, so defaultEnvs holds the item whose
            // production URL is prod. That item's url is then redirected to the local server, and
            // saveEnvs persists the change for the app to read.
            EnvManager.switchEnv(app, EnvManager.ENV_TEST);
            EnvManager.getTestUrl(app, prod);
            EnvManager.loadEnvs(EnvManager.ENV_TEST, null, true);
            for (EnvManager.EnvItem item : EnvManager.defaultEnvs) {
                if (prod.equals(item.prodHttpsUrl)) {
                    // server.start() supplies the address the matching item now points at.
                    item.url = server.start();
                }
            }
            EnvManager.saveEnvs();
            // The doctor id 7006 registered here is what the await below waits for, and the IM
            // passport below ends in it.
            server.putDoctor("doctor_li", "5006", "7006", "李医生", "306", "第六医院");
            PreferenceUtils.getInstance().putBoolean(app, "agree_privacy", true);
            MEDLoginActivity activity = start();
            // With consent stored beforehand, the dialog is never created.
            assertNull(activity.privacyDialog);
            a hooks = com.meituan.epassport.base.plugins.a.c();

            // The SDK's screen reports a refused sign-in, then a good one.
            hooks.d(activity, new com.meituan.epassport.base.network.errorhandling.a(3, "验证码错误"));
            // The failure hook shows the error's message as a toast.
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            // Registers the password so that loginWithPassword returns a token for this account.
            EPassportSdkManager.accountPasswords.put("doctor_li", "pw");
            TokenBaseModel token = EPassportSdkManager.loginWithPassword("doctor_li", "pw");
            hooks.e(activity, token);
            // Polls until the account manager reports the registered doctor id; every check after
            // this depends on that load having finished.
            await(() -> "7006".equals(AccountManager.getInstance().getDoctorId()));

            assertEquals("2_7006", IMClient.x0().getPassport());
            Intent home = shadowOf(app).getNextStartedActivity();
            // Only the prefix of the home deep link is checked, so further query parameters may
            // follow.
            assertTrue(home.getData().toString().startsWith("exampledoctor://doctor.example/mrn?mrn_biz=mtdoctor&mrn_entry=drug-inquiry-home"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
