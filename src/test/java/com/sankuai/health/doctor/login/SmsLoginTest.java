/*
 * Tests login by phone number and SMS code on the screen the first start opens. The helpers type
 * as a user would: the number goes into the focused phone field and the code goes in one digit at
 * a time. Each digit goes to whichever cell has focus, so the code view must move focus as digits
 * arrive. The tests cover a full login to home, the checks that guard sending a code, and a wrong
 * code shown inline with no sign-in.
 */
package com.sankuai.health.doctor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.fragment.CaptchaLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: SMS-code login on the first login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AppFlowTestBase {

    /** Types the number the way a user does: into the focused phone field. */
    private static EditText typePhone(DoctorLoginActivity login, String number) {
        // Returns the field so callers can read the displayed, formatted text back.
        EditText mobile = login.findViewById(R.id.doctor_ep_input_mobile);
        mobile.requestFocus();
        // Sets the raw 11 digits; the field is expected to show them grouped 3-4-4 with spaces, as
        // codeLoginOpensHome checks.
        mobile.setText(number);
        return mobile;
    }

    /** Types the code one digit at a time into whichever cell has focus. */
    private static void typeCode(DoctorLoginActivity login, String code) {
        // findFocus() gives the focused cell inside the code view; if focus leaves the cells it
        // returns null and the append throws.
        View cells = login.findViewById(R.id.doctor_auth_code_view);
        for (char digit : code.toCharArray()) {
            ((EditText) cells.findFocus()).append(String.valueOf(digit));
        }
        // Idled once after the last digit; for the right code this starts the sign-in that
        // awaitAccountAnswer waits on.
        idle();
    }

    @Test
    public void codeLoginOpensHome() {
        // Keyed by PHONE, so the account is found only when the SMS sign-in uses that number.
        server.putDoctor(PHONE, "5001", "7001", "王医生", "301", "第一医院");
        DoctorLoginActivity login = startToLogin();
        // The SMS fragment is the first screen shown.
        assertTrue(shownFragment(login) instanceof CaptchaLoginFragment);

        EditText mobile = typePhone(login, PHONE);
        // 13812345678 is displayed as 138 1234 5678 after formatting.
        assertEquals("138 1234 5678", mobile.getText().toString());
        assertTrue(visible(login, R.id.captcha_phone_clear_icon));
        // The agreement is ticked before sending, so the send reaches the sign-in service.
        login.findViewById(R.id.captcha_protocol_checkbox).performClick();
        login.findViewById(R.id.doctor_mobile_login_btn).performClick();
        idle();

        // The code was sent: the code step shows the number and counts down.
        assertTrue(visible(login, R.id.input_captcha_view));
        assertFalse(visible(login, R.id.send_sms_view));
        // The info line repeats the formatted number after the +86 prefix.
        assertEquals("验证码已发送至 +86 138 1234 5678", ((TextView) login.findViewById(R.id.send_sms_info)).getText().toString());
        TextView countDown = login.findViewById(R.id.doctor_auth_code_count_down);
        // After one second of looper time the pattern accepts 50 to 59 seconds left, so the check
        // does not depend on the exact start value.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(countDown.getText().toString().matches("5\\d 秒后重新获取验证码"));

        // No button is pressed: typing the last digit alone starts the sign-in.
        typeCode(login, SMS_CODE);
        awaitAccountAnswer();
        assertTrue(EPassportSdkManager.getToken() != null);
        // getLogin equals the raw PHONE, so the sign-in used the digits and not the spaced display
        // text.
        assertEquals(PHONE, EPassportSdkManager.getAccount().getLogin());
        follow(DoctorRnActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void sendNeedsFullNumberAndAgreement() {
        DoctorLoginActivity login = startToLogin();
        // The button's state is read from its text colour: white means off, the main text colour
        // means on.
        Button send = login.findViewById(R.id.doctor_mobile_login_btn);
        int off = login.getResources().getColor(R.color.white);
        int on = login.getResources().getColor(R.color.wm_common_text_main);

        // A short number keeps the button off and is refused with an error.
        typePhone(login, "138123");
        // Six digits keep the button off; with the agreement ticked, clicking still reaches the
        // number check, which toasts and keeps the code step hidden.
        assertEquals(off, send.getCurrentTextColor());
        login.findViewById(R.id.captcha_protocol_checkbox).performClick();
        send.performClick();
        idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(login, R.id.input_captcha_view));

        // A full number turns it on; without the agreement ticked the bubble shows and nothing is sent.
        login.findViewById(R.id.captcha_protocol_checkbox).performClick();
        // The checkbox click just before unticks the box ticked above, and the full number
        // replaces the six digits.
        typePhone(login, PHONE);
        assertEquals(on, send.getCurrentTextColor());
        send.performClick();
        idle();
        // Bubble shown and code step still hidden: the send stopped before any code request.
        assertTrue(visible(login, R.id.captcha_protocol_bubble));
        assertFalse(visible(login, R.id.input_captcha_view));

        // Ticking it hides the bubble; the clear icon empties the field.
        login.findViewById(R.id.captcha_protocol_checkbox).performClick();
        // Exactly INVISIBLE, not GONE, so the bubble still takes its space in the layout.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.captcha_protocol_bubble).getVisibility());
        login.findViewById(R.id.captcha_phone_clear_icon).performClick();
        assertEquals("", ((EditText) login.findViewById(R.id.doctor_ep_input_mobile)).getText().toString());
    }

    @Test
    public void wrongCodeShowsError() {
        // No putDoctor: the sign-in must fail on the code before any account load.
        DoctorLoginActivity login = startToLogin();
        typePhone(login, PHONE);
        login.findViewById(R.id.captcha_protocol_checkbox).performClick();
        login.findViewById(R.id.doctor_mobile_login_btn).performClick();
        idle();

        // Six digits that differ from SMS_CODE, so the sign-in service rejects them.
        typeCode(login, "135791");
        TextView error = login.findViewById(R.id.doctor_auth_code_error_info);
        // The error appears in a text view rather than a toast, and no token or next activity
        // follows.
        assertTrue(error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", error.getText().toString());
        assertNull(EPassportSdkManager.getToken());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
