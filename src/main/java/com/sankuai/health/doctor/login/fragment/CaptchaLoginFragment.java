/*
 * Runs a two-step mobile-number login screen. The first panel takes a phone number and a protocol
 * checkbox, then hands the space-stripped number and countryCode to the presenter. The presenter
 * is built with this fragment as its d0 listener and reports back through the overridden d0
 * methods. When c() is called, the code-entry panel is shown and a 60-second resend countdown
 * starts; a completed code goes to presenter.q0 with the same stripped number. Both panels share
 * the mobileInput text and the single countDownTimer, and onViewCreated must bind the views before
 * any handler reads them.
 */
package com.sankuai.health.doctor.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.epassport.base.b;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.loginandsignup.c0;
import com.meituan.epassport.base.loginandsignup.d0;
import com.meituan.epassport.base.network.errorhandling.a;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.r;
import com.meituan.ssologin.utils.m;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.login.GroupedTextWatcher;
import com.sankuai.health.doctor.login.LoginNavigator;
import com.sankuai.health.doctor.login.LoginUtils;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.LogUtils2;
import com.sankuai.health.doctor.utils.LoginMonitor;
import com.sankuai.health.doctor.widget.DoctorAuthCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 验证码登录 Fragment
 */
public class CaptchaLoginFragment extends b implements d0 {

    public TextView countDownView;
    public TextView errorInfoView;
    public TextView sendSmsInfoView;
    public EditText mobileInput;
    public Button loginButton;
    public View captchaInputView;
    public View protocolBubble;
    public ToggleButton protocolCheckbox;
    public DoctorAuthCodeView authCodeView;
    /**
     * Created in onCreate, before onViewCreated binds the views, so every view handler can use it;
     * this fragment's onPause and onDestroy are forwarded to it.
     */
    public c0 presenter;
    /**
     * Set in onAttach only when the host activity implements LoginNavigator; otherwise it stays
     * null.
     */
    public LoginNavigator loginCallback;
    public View sendSmsView;
    public ImageView clearIcon;
    /**
     * Holds at most one countdown: c() assigns a new one, and showSendSmsView and onDestroy cancel
     * and clear it.
     */
    public CountDownTimer countDownTimer;
    public TextView switchToPasswordView;
    public String tag = "CaptchaLoginFragment";
    /**
     * Passed with every send and verify request; isValidMobile checks only for a 1 followed by ten
     * digits, whatever this value is.
     */
    public int countryCode = 86;

    public CaptchaLoginFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_captcha_login_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof LoginNavigator) {
            this.loginCallback = (LoginNavigator) activity;
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new c0(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer after forwarding to the presenter stops later onTick or onFinish
        // calls from writing to countDownView once the fragment is destroyed.
        this.presenter.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews binds mobileInput, the buttons and both panels,
        // bindCaptchaViews binds the code views, and only then can showSendSmsView switch panels.
        this.initViews(view);
        this.bindCaptchaViews(view);
        this.showSendSmsView();
    }

    public void initViews(View view) {
        this.mobileInput = view.findViewById(R.id.doctor_ep_input_mobile);
        this.loginButton = view.findViewById(R.id.doctor_mobile_login_btn);
        this.protocolBubble = view.findViewById(R.id.captcha_protocol_bubble);
        this.protocolCheckbox = view.findViewById(R.id.captcha_protocol_checkbox);
        this.clearIcon = view.findViewById(R.id.captcha_phone_clear_icon);
        this.sendSmsView = view.findViewById(R.id.send_sms_view);
        this.captchaInputView = view.findViewById(R.id.input_captcha_view);
        // The code panel's top margin is replaced by the value m.f returns for 44 with the
        // screen's display metrics, truncated to an int.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.captchaInputView.getLayoutParams();
        params.topMargin = (int) m.f(44, this.getResources().getDisplayMetrics());
        this.captchaInputView.setLayoutParams(params);
        this.protocolCheckbox.setOnClickListener((v) -> {
            this.onProtocolCheckChanged(v);
        });
        this.switchToPasswordView = view.findViewById(R.id.login_type_switch_to_password);
        this.switchToPasswordView.setOnClickListener((v) -> {
            this.onSwitchToPasswordClick(v);
        });
        // Sets the button look for the starting number; mobileInput is already bound above, so
        // isMobileValid can read it.
        this.updateLoginButton();
        this.loginButton.setOnClickListener((v) -> {
            this.onLoginClick(v);
        });
        this.setupMobileInput();
        this.setupProtocolLinks(view);
    }

    public final void setupMobileInput() {
        SpannableStringBuilder paramBuilder = new SpannableStringBuilder("请输入手机号");
        AbsoluteSizeSpan paramSpan = new AbsoluteSizeSpan(14, true);
        paramBuilder.setSpan(paramSpan, 0, paramBuilder.length(), 33);
        this.mobileInput.setHint(paramBuilder);
        // GroupedTextWatcher passes the text to onMobileTextChanged and is given groups 3, 4, 4
        // with a space separator, which is why every reader of mobileInput strips spaces before
        // use.
        GroupedTextWatcher watcher = new GroupedTextWatcher(this.mobileInput, (s) -> {
            this.onMobileTextChanged(s);
        });
        watcher.setGroups(new int[]{3, 4, 4});
        watcher.setSeparator(' ');
        this.mobileInput.addTextChangedListener(watcher);
        this.mobileInput.setOnFocusChangeListener((v, hasFoucus) -> {
            this.onMobileFocusChanged(v, hasFoucus);
        });
        this.clearIcon.setOnClickListener((v) -> {
            this.onClearClick(v);
        });
    }


    /**
     * The clear icon shows only while the field has focus and holds text; the button look is
     * refreshed on every change.
     */
    private void onMobileTextChanged(String s) {
        this.updateLoginButton();
        if (this.mobileInput.isFocused() && s.length() > 0) {
            this.clearIcon.setVisibility(View.VISIBLE);
        } else {
            this.clearIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors onMobileTextChanged for focus changes, so leaving the field hides the clear icon
     * even when text remains.
     */
    private void onMobileFocusChanged(View view, boolean hasFocus) {
        if (!TextUtils.isEmpty(this.mobileInput.getText().toString()) && hasFocus) {
            this.clearIcon.setVisibility(View.VISIBLE);
        } else {
            this.clearIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Checking the box refreshes the button and changes the warning bubble's visibility;
     * unchecking leaves the bubble as it is.
     */
    private void onProtocolCheckChanged(View v) {
        this.updateLoginButton();
        if (this.protocolCheckbox.isChecked()) {
            this.protocolBubble.setVisibility(4);
        }

    }

    /**
     * The main button does not log in directly: it empties any code already typed and requests a
     * new SMS code.
     */
    private void onLoginClick(View v) {
        this.authCodeView.clearCode();
        this.sendSmsCode();
    }

    /**
     * Checks run in order: a bad number gets J2 with an error message; then an unchecked protocol
     * changes the bubble's visibility and stops. Only after both checks is the stripped number
     * sent through presenter.d. Example: "138 1234 5678" passes and is sent as "13812345678".
     */
    public void sendSmsCode() {
        if (this.isMobileValid()) {
            if (!this.isProtocolChecked()) {
                this.protocolBubble.setVisibility(0);
                return;
            }

            String mobile = this.mobileInput.getText().toString().replace(" ", "");
            LogUtils2.logInfo(this.tag, "presenter.sendSmsCode");
            this.presenter.d(this.countryCode, mobile);
        } else {
            this.J2("请输入正确的手机号码");
        }

    }

    /**
     * Calls H2(false) only when r.a on the host activity returns false; N1 below does the same
     * with true.
     */
    @Override
    public void C1() {
        if (!r.a(this.getActivity())) {
            this.H2(false);
        }

    }

    @Override
    public void N1() {
        if (!r.a(this.getActivity())) {
            this.H2(true);
        }

    }

    @Override
    public void q2(TokenBaseModel log) {
        LogUtils2.logInfo(this.tag, "onLoginOrSignUpSuccess");
        LoginUtils.loadAccountInfo(this.getActivity());
    }

    /**
     * A null e gives an empty message. Only errors of type a put their own text, from b(), into
     * errorInfoView. Every failure is reported to LoginMonitor with code -999, with user_name set
     * to the number as reordered by rotateMobileNumber.
     */
    @Override
    public void E1(Throwable e) {
        String errorMsg = e != null ? e.getMessage() : "";
        LogUtils2.logInfo(this.tag, "onLoginOrSignUpFailed " + errorMsg);
        if (e instanceof a) {
            String epErrorMsg = ((a) e).b();
            this.errorInfoView.setText(epErrorMsg);
            this.errorInfoView.setVisibility(View.VISIBLE);
        }

        String type = "epassport";
        Map<String, String> params = new HashMap<String, String>();
        String mobile = this.mobileInput.getText().toString().replace(" ", "");
        params.put("user_name", this.rotateMobileNumber(mobile));
        LoginMonitor.reportLoginErrorWithExtras(type, errorMsg, -999, params);
    }

    private void onSwitchToPasswordClick(View v) {
        this.loginCallback.showAltLogin();
    }

    /**
     * Opens a fixed page through AppNavigator.openWebView with the fragment's context; the privacy
     * handler below works the same way.
     */
    private void onServiceLinkClick(View v) {
        String URL_SERVICE = "https://page.example/html/1739418514228_0c1de4/index.html";
        AppNavigator.openWebView(this.getContext(), URL_SERVICE);
    }

    private void onPrivacyLinkClick(View v) {
        String URL_PRIVACY = "https://page.example/html/1739433484455_a08623/index.html";
        AppNavigator.openWebView(this.getContext(), URL_PRIVACY);
    }

    public final void setupProtocolLinks(View view) {
        TextView serviceLink = view.findViewById(R.id.captcha_service_text_link);
        TextView privacyLink = view.findViewById(R.id.captcha_privacy_text_link);
        serviceLink.setOnClickListener((v) -> {
            this.onServiceLinkClick(v);
        });
        privacyLink.setOnClickListener((v) -> {
            this.onPrivacyLinkClick(v);
        });
    }

    @Override
    public FragmentActivity a() {
        return this.getActivity();
    }

    /**
     * Switches to the code panel. The countdown label's click listener is removed first, so it
     * cannot resend while a count runs; the rest is skipped when r.a on the activity returns true.
     */
    @Override
    public void c() {
        LogUtils2.logInfo(this.tag, "onSendSmsSuccess");
        this.countDownView.setOnClickListener(null);
        if (!r.a(this.getActivity())) {
            LogUtils2.logInfo(this.tag, "show input captcha view and start tick");
            this.I2(R.string.epassport_login_send_sms_success);
            this.showInputCaptchaView();
            // Counts 60000 ms in 1000 ms ticks, and each tick shows whole seconds left (45300 ms
            // shows 45). onFinish changes the label and attaches a listener that clears the code
            // and calls sendSmsCode, which reruns the number and protocol checks.
            this.countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("tick", "onTick: " + millisUntilFinished);
                    CaptchaLoginFragment.this.countDownView.setText(millisUntilFinished / 1000L + " 秒后重新获取验证码");
                }

                @Override
                public void onFinish() {
                    CaptchaLoginFragment.this.countDownView.setText("重新获取验证码");
                    CaptchaLoginFragment.this.countDownView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils2.logInfo(CaptchaLoginFragment.this.tag, "resend sms");
                            CaptchaLoginFragment.this.authCodeView.clearCode();
                            CaptchaLoginFragment.this.sendSmsCode();
                        }
                    });
                }
            };
            this.countDownTimer.start();
        }

    }

    /**
     * Only logs; no account choice is shown from here.
     */
    @Override
    public void y1(MobileInfoNew info, MobileSwitchResponse pwdResult, boolean gotoFail, String bindMobile) {
        LogUtils2.logInfo(this.tag, "onNeedChooseAccount");
        Log.i("CaptchaLoginFragment", "onNeedChooseAccount");
    }

    /**
     * e() and f() below only log.
     */
    @Override
    public void e() {
        LogUtils2.logInfo(this.tag, "onWxBindSuccess");
    }

    @Override
    public void f(Throwable e) {
        LogUtils2.logInfo(this.tag, "onWxBindFail");
    }

    public final void bindCaptchaViews(View view) {
        this.countDownView = view.findViewById(R.id.doctor_auth_code_count_down);
        this.errorInfoView = view.findViewById(R.id.doctor_auth_code_error_info);
        this.sendSmsInfoView = view.findViewById(R.id.send_sms_info);
        this.authCodeView = view.findViewById(R.id.doctor_auth_code_view);
        // DoctorAuthCodeView hands the typed code to verifyCaptcha through this callback.
        this.authCodeView.setOnCodeInputDown((captcha) -> {
            this.verifyCaptcha(captcha);
        });
        ImageView backIcon = view.findViewById(R.id.captcha_back_icon);
        backIcon.setOnClickListener((v) -> {
            this.onBackIconClick(v);
        });
    }

    /**
     * Going back returns to the number panel, which also cancels the running countdown.
     */
    private void onBackIconClick(View v) {
        this.showSendSmsView();
    }

    /**
     * Sends the same space-stripped number used when sending the SMS, then asks for the soft
     * keyboard on mobileInput.
     */
    private void verifyCaptcha(String captcha) {
        this.presenter.q0(this.countryCode, this.mobileInput.getText().toString().replace(" ", ""), captcha);
        this.showKeyboard();
    }

    private void onClearClick(View v) {
        this.mobileInput.setText("");
    }

    /**
     * The failure text comes from b() for errors of type a, otherwise from the throwable's own
     * message, and is passed to J2.
     */
    @Override
    public void b(Throwable throwable) {
        LogUtils2.logInfo(this.tag, "send sms failed " + throwable.getMessage());
        if (throwable instanceof a) {
            this.J2(((a) throwable).b());
        } else {
            this.J2(throwable.getMessage());
        }

    }

    /**
     * The focus and keyboard request runs 500 ms later on mobileInput rather than at once.
     * Cancelling the timer here means a later c() starts a fresh 60-second count.
     */
    public final void showSendSmsView() {
        LogUtils2.logInfo(this.tag, "showSendSmsView");
        this.sendSmsView.setVisibility(View.VISIBLE);
        this.captchaInputView.setVisibility(View.GONE);
        this.mobileInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                CaptchaLoginFragment.this.mobileInput.requestFocus();
                CaptchaLoginFragment.this.showKeyboard();
            }
        }, 500L);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

    }

    /**
     * The sent-to text uses the number as typed, spaces included (for example "138 1234 5678");
     * error text from an earlier attempt is hidden and cleared.
     */
    public final void showInputCaptchaView() {
        LogUtils2.logInfo(this.tag, "showInputCaptchaView");
        this.sendSmsView.setVisibility(View.GONE);
        this.captchaInputView.setVisibility(View.VISIBLE);
        this.sendSmsInfoView.setText("验证码已发送至 +86 " + this.mobileInput.getText().toString());
        this.authCodeView.focusFirstCell();
        this.errorInfoView.setVisibility(View.GONE);
        this.errorInfoView.setText("");
    }

    /**
     * Any exception, such as getActivity() returning null after detach, is caught and logged
     * instead of thrown.
     */
    public final void showKeyboard() {
        try {
            ((InputMethodManager) this.getActivity().getSystemService("input_method")).showSoftInput(this.mobileInput, 0);
        } catch (Exception e) {
            LogUtils2.logInfo(this.tag, "show keyboard Fail" + e.getMessage());
        }

    }

    public final boolean isMobileValid() {
        return this.isValidMobile(this.mobileInput.getText().toString());
    }


    public final boolean isProtocolChecked() {
        return this.protocolCheckbox.isChecked();
    }

    /**
     * Null gives false. All whitespace is removed before matching a 1 followed by exactly ten
     * digits: "138 1234 5678" becomes "13812345678" and matches, while "2381234567" or an empty
     * string fails.
     */
    public final boolean isValidMobile(String s) {
        if (s == null) {
            return false;
        }
        String valid = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(valid);
        String num = s.replaceAll("\\s+", "");
        return pattern.matcher(num).matches();
    }

    /**
     * Only the background and text colour change; the button stays clickable, and sendSmsCode
     * checks the number again on click.
     */
    public final void updateLoginButton() {
        if (this.isMobileValid()) {
            this.loginButton.setBackgroundResource(R.drawable.doctor_login_button);
            this.loginButton.setTextColor(this.getResources().getColor(R.color.wm_common_text_main));
        } else {
            this.loginButton.setBackgroundResource(R.drawable.doctor_login_button_disabled);
            this.loginButton.setTextColor(this.getResources().getColor(R.color.white));
        }

    }

    /**
     * Moves the first three characters to the end when the length exceeds 4: "13812345678" gives
     * "12345678138", while null or "1234" is returned unchanged.
     */
    public String rotateMobileNumber(String mobileNumber) {
        String res = mobileNumber;
        if (mobileNumber != null && mobileNumber.length() > 4) {
            String front = mobileNumber.substring(0, 3);
            String end = mobileNumber.substring(3);
            res = end + front;
        }

        return res;
    }
}
