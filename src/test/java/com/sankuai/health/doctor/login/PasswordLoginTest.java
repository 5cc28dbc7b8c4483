/*
 * Tests the account and password screen reached from the SMS screen's switch. The first test walks
 * one session: field icons tied to focus and text, the show-password toggle, the agreement bubble
 * blocking a send, and then a login that reaches home. The second checks the input checks in order
 * (empty account, empty password, rejected password) and that the switch back shows the SMS
 * fragment.
 */
package com.sankuai.health.doctor.login;

import android.text.InputType;
import android.widget.EditText;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.fragment.CaptchaLoginFragment;
import com.sankuai.health.doctor.login.fragment.PassportLoginFragment;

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
 * Job 2: account and password login, opened from the SMS screen's switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends AppFlowTestBase {

    /**
     * Starts from the SMS screen startToLogin leaves and fails at once if the switch does not show
     * PassportLoginFragment.
     */
    private DoctorLoginActivity openPasswordScreen() {
        DoctorLoginActivity login = startToLogin();
        login.findViewById(R.id.login_type_switch_to_password).performClick();
        idle();
        assertTrue(shownFragment(login) instanceof PassportLoginFragment);
        return login;
    }

    @Test
    public void passwordLoginOpensHome() {
        // Keyed by ACCOUNT, the login typed below, so the account load succeeds.
        server.putDoctor(ACCOUNT, "5002", "7002", "李医生", "302", "第二医院");
        DoctorLoginActivity login = openPasswordScreen();
        EditText account = login.findViewById(R.id.ep_input_account);
        EditText password = login.findViewById(R.id.ep_input_password);

        // The account field has focus; typing shows its clear icon, which empties it.
        account.setText("someone");
        // Checked right after setText with no idle, so the icon must update from the text change
        // itself.
        assertTrue(visible(login, R.id.account_clear_icon));
        login.findViewById(R.id.account_clear_icon).performClick();
        assertEquals("", account.getText().toString());
        // Typed again after the clear, since the login at the end must sign in as ACCOUNT.
        account.setText(ACCOUNT);

        // The password field shows its clear and show-password icons while focused.
        password.requestFocus();
        password.setText(PASSWORD);
        assertTrue(visible(login, R.id.password_clear_icon));
        assertTrue(visible(login, R.id.password_view_icon));
        login.findViewById(R.id.password_view_icon).performClick();
        // One click switches the field to visible-password text, the class TEXT combined with the
        // visible-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());

        // Without the agreement the bubble shows and nothing is sent.
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        // The token staying null shows no sign-in request went out.
        assertTrue(visible(login, R.id.password_protocol_bubble));
        assertNull(EPassportSdkManager.getToken());

        login.findViewById(R.id.protocol_checkbox).performClick();
        // Here the bubble only has to be not VISIBLE; SmsLoginTest checks its bubble is exactly
        // INVISIBLE.
        assertFalse(visible(login, R.id.password_protocol_bubble));
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        idle();
        awaitAccountAnswer();
        // getLogin confirms the sign-in used ACCOUNT after the account request has completed.
        assertEquals(ACCOUNT, EPassportSdkManager.getAccount().getLogin());
        follow(DoctorRnActivity.class);
        // Login closes itself once home has started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowErrors() {
        DoctorLoginActivity login = openPasswordScreen();
        // The agreement is ticked first, so the field checks decide each outcome, not the bubble.
        login.findViewById(R.id.protocol_checkbox).performClick();
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        // Read with no idle, so the empty-account toast must be shown right on the click.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.ep_input_account)).setText(ACCOUNT);
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.ep_input_password)).setText("not-the-password");
        login.findViewById(R.id.doctor_account_login_btn).performClick();
        // A wrong password needs idle() for the sign-in answer; then the toast holds the
        // rejection, no token is set and no activity was started.
        idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(EPassportSdkManager.getToken());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The switch goes back to the SMS screen.
        login.findViewById(R.id.login_type_switch_to_captcha).performClick();
        // idle() lets the fragment change finish before the container is checked.
        idle();
        assertTrue(shownFragment(login) instanceof CaptchaLoginFragment);
    }
}
