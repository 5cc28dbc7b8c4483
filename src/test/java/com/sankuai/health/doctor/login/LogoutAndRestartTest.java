/*
 * Covers the end of a session and the next start. Each test signs in to home through signInToHome.
 * The first two log out, one through MEDMRNLogin with a PromiseImpl and one through the performer
 * KNBWebManager returns. Both check that the token, AccountManager, stored account, IM and Pike
 * tags are cleared and that login is started. The last test drops the in-memory singletons, reruns
 * the app's init and expects the next start to go home from the stored sign-in.
 */
package com.sankuai.health.doctor.login;

import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.h;
import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.MainApplication;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.bridge.common.MEDMRNLogin;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: logout (from the RN home or a web page) clears the sign-in, IM and push, and returns to
 * login; later starts go to login.
 * Job 7: a start that finds a stored sign-in and account goes straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndRestartTest extends AppFlowTestBase {

    /**
     * The doctor is keyed by ACCOUNT; the home intent is consumed by follow, so any intent started
     * afterwards comes from logout.
     */
    private DoctorRnActivity signInToHome() {
        server.putDoctor(ACCOUNT, "5005", "7005", "孙医生", "305", "第五医院");
        passwordLogin(startToLogin());
        awaitAccountAnswer();
        return follow(DoctorRnActivity.class);
    }

    @Test
    public void logoutReturnsToLogin() {
        signInToHome();
        // Held before logout, so its tags are read on the same instance afterwards.
        PikePushManager pike = PikePushManager.getInstance();

        // The home page's logout (the RN module it calls).
        PromiseImpl promise = new PromiseImpl();
        // The module and its React context are built directly; idle() runs what logout posts to
        // the main looper before the promise's value is read.
        new MEDMRNLogin(new ReactApplicationContext(app)).logout(promise);
        idle();
        assertEquals("0", ((WritableMap) promise.getValue()).getString("code"));

        assertNull(EPassportSdkManager.getToken());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // The stored account becomes an empty JSON object, not a missing key, so the default ""
        // would fail.
        assertEquals("{}", PreferenceUtils.getInstance().getString(app, "account_info", ""));
        assertNull(IMClient.x0().getPassport());
        assertTrue(pike.pikeClient.getTags().isEmpty());
        Intent next = follow(DoctorLoginActivity.class).getIntent();
        // Masked, so other flags on the login intent are allowed as long as both task flags are
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));

        // After logout a new start's splash leads to login, because consent is stored and the
        // sign-in is gone.
        assertEquals(DoctorLoginActivity.class.getName(), resolve(laterStart()));
    }

    @Test
    public void webPageLogoutAlsoUnbindsPush() {
        signInToHome();
        PikePushManager pike = PikePushManager.getInstance();
        // Checked first, so the emptiness after logout shows the tags were removed and not that
        // they were never set.
        assertFalse(pike.pikeClient.getTags().isEmpty());

        // A web page's logout (the KNB bridge the app installed at start).
        h[] answer = new h[1];
        KNBWebManager.getJSBPerformer().logout(new IJSHandlerDelegate<h>() {
            @Override
            public void successCallback(h result) {
                answer[0] = result;
            }

            @Override
            public void failCallback(h result) {
            }
        });
        idle();
        assertEquals(0, answer[0].errorCode);
        assertNull(EPassportSdkManager.getToken());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(pike.pikeClient.getTags().isEmpty());
        follow(DoctorLoginActivity.class);
    }

    @Test
    public void storedSignInStartsAtHome() {
        signInToHome();
        // A new process: the app's memory is gone, and its start reads the stored sign-in back.
        AccountManager.instance = null;
        PikePushManager.instance = null;
        ((MainApplication) app).initOnCreate();
        assertEquals("7005", AccountManager.getInstance().getDoctorId());

        // laterStart handles no consent dialog; consent was stored by startToLogin inside
        // signInToHome.
        Intent next = laterStart();
        assertEquals(DoctorRnActivity.class.getName(), resolve(next));
        // Only the start of the URI is fixed, so further query parameters may follow it.
        assertTrue(next.getData().toString().startsWith("exampledoctor://doctor.example/mrn?mrn_biz=mtdoctor&mrn_entry=drug-inquiry-home"));
    }
}
