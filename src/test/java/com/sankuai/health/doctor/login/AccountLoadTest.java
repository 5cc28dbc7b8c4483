/*
 * Checks what follows a successful sign-in. The account request goes to the local DoctorApiServer
 * under a progress dialog. The account then lands in AccountManager and the stored preferences, IM
 * and Pike are set up from it, and home is started. The second test reuses one login screen for
 * two failures, first a server with no doctor entry and then a server that is down. After each,
 * assertStillOnLogin checks that nothing past the login screen was started or stored.
 */
package com.sankuai.health.doctor.login;

import android.app.Dialog;
import android.content.Intent;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.fragment.PassportLoginFragment;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: after sign-in the account is loaded from the doctor API, then IM, Pike and home follow;
 * a refused or failed load keeps the user on the login screen with the message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoadTest extends AppFlowTestBase {

    @Test
    public void loadedAccountStartsImPikeAndHome() {
        // The doctor record is keyed by ACCOUNT so the account request finds it; ids 5003 and 7003
        // reappear in the checks below.
        server.putDoctor(ACCOUNT, "5003", "7003", "张医生", "303", "第三医院");
        DoctorLoginActivity login = startToLogin();
        passwordLogin(login);
        // awaitAccountAnswer returns only once the dialog stops showing; hasBeenDismissed confirms
        // it was dismissed, not just hidden.
        Dialog progress = awaitAccountAnswer();
        assertTrue(shadowOf(progress).hasBeenDismissed());

        AccountManager accounts = AccountManager.getInstance();
        assertEquals("5003", accounts.getAccountInfo().accountId);
        assertEquals("张医生", accounts.getAccountInfo().name);
        assertEquals("7003", accounts.getDoctorId());
        // The stored JSON is matched by substring, so field order and other fields do not matter.
        assertTrue(PreferenceUtils.getInstance().getString(app, "account_info", "").contains("\"accountId\":\"5003\""));
        // The IM passport is 2_ followed by the doctor id (7003 gives 2_7003), and the IM token is
        // the sign-in token.
        assertEquals("2_7003", IMClient.x0().getPassport());
        assertEquals(EPassportSdkManager.getToken(), IMClient.x0().getToken());
        // The Pike tag ends with the account id 5003, not the doctor id.
        assertTrue(PikePushManager.getInstance().pikeClient.getTags().contains("02_02_01_5003"));

        // peek leaves the intent queued, so follow below can still take and start it.
        Intent home = shadowOf(app).peekNextStartedActivity();
        // Flags are compared exactly: home is started in a new task with the old one cleared, so
        // back does not return to login.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        follow(DoctorRnActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedOrFailedLoadStaysOnLogin() {
        // Signed in, but the server has no doctor account for this login: its message shows.
        DoctorLoginActivity login = startToLogin();
        passwordLogin(login);
        awaitAccountAnswer();
        assertEquals("该账号未开通医生服务", ShadowToast.getTextOfLatestToast());
        assertStillOnLogin(login);

        // The server is unavailable (HTTP 503): the network error shows.
        server.putDoctor(ACCOUNT, "5003", "7003", "张医生", "303", "第三医院");
        // The doctor now exists, so only the outage can cause this failure. The button is pressed
        // again on the same screen, with the fields and agreement still set from the first
        // attempt.
        server.setDown(true);
        login.findViewById(com.sankuai.health.doctor.R.id.doctor_account_login_btn).performClick();
        idle();
        awaitAccountAnswer();
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        assertStillOnLogin(login);
    }

    /**
     * getNextStartedActivity removes what it returns, so each call sees only activities started
     * since the last check; a null passport shows IM was never logged in.
     */
    private void assertStillOnLogin(DoctorLoginActivity login) {
        assertFalse(login.isFinishing());
        assertTrue(shownFragment(login) instanceof PassportLoginFragment);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(IMClient.x0().getPassport());
    }
}
