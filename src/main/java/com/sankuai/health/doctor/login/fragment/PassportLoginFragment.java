/*
 * Drives an account-and-password login screen. It inflates the layout, wires text, focus and click
 * listeners, and keeps the clear icons, the password visibility toggle and the login button's look
 * in step with the inputs. On a login click it re-checks the inputs, requires the protocol
 * checkbox, strips spaces and passes account and password to the f0 presenter created in onCreate.
 * The fragment hands itself to f0 and implements n0: B loads account info, and C0 builds an error
 * message and code, reports them with the account name to LoginMonitor and toasts the message.
 */
package com.sankuai.health.doctor.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.epassport.base.b;
import com.meituan.epassport.base.login.f0;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.n0;
import com.meituan.epassport.base.network.errorhandling.a;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.b0;
import com.meituan.epassport.base.utils.r;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.login.LoginNavigator;
import com.sankuai.health.doctor.login.LoginUtils;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.LogUtils2;
import com.sankuai.health.doctor.utils.LoginMonitor;
import com.sankuai.health.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements n0, and the instance itself is the constructor argument of f0 in onCreate, so the
 * overrides at the bottom are invoked with this fragment's views and activity.
 */
public class PassportLoginFragment extends b implements n0 {

    /**
     * Created in onCreate, before any view exists, and forwarded pause and destroy before the
     * superclass handles them.
     */
    public f0 presenter;
    public String TAG = "PassportLoginFragment";

    // UI 组件
    public EditText accountInput;
    public EditText passwordInput;
    public Button loginButton;
    public ToggleButton passwordToggle;
    public ToggleButton protocolCheckbox;
    public ImageView passwordClearIcon;
    public ImageView accountClearIcon;
    public TextView loginTypeSwitch; // 登录类型切换链接
    public View passwordProtocolBubble;
    /**
     * Stays null when the host activity is not a LoginNavigator, in which case the login-type
     * switch click does nothing.
     */
    public LoginNavigator loginHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginNavigator) {
            this.loginHost = (LoginNavigator) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so one presenter survives view recreation for the
        // fragment's whole lifetime.
        presenter = new f0(this);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_passport_login_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every field must be bound before the focus request and keyboard call below, which both
        // use accountInput.
        initViews(view);
        // 自动聚焦到账号输入框
        accountInput.requestFocus();
        // 弹出键盘
        showSoftKeyboard();
    }

    /**
     * Order matters: all findViewById calls come first because updateLoginButtonState and the
     * listener binders dereference loginButton, the inputs and the icons.
     */
    public void initViews(View view) {
        // 初始化控件
        accountInput = view.findViewById(R.id.ep_input_account);
        passwordInput = view.findViewById(R.id.ep_input_password);
        loginButton = view.findViewById(R.id.doctor_account_login_btn);
        passwordToggle = view.findViewById(R.id.password_view_icon);
        passwordClearIcon = view.findViewById(R.id.password_clear_icon);
        accountClearIcon = view.findViewById(R.id.account_clear_icon);
        protocolCheckbox = view.findViewById(R.id.protocol_checkbox);
        loginTypeSwitch = view.findViewById(R.id.login_type_switch_to_captcha);
        passwordProtocolBubble = view.findViewById(R.id.password_protocol_bubble);

        // 设置登录类型切换监听
        loginTypeSwitch.setOnClickListener(this::onLoginTypeSwitchClick);

        // 设置初始按钮状态
        updateLoginButtonState();

        // 设置提示文本并调整大小
        SpannableStringBuilder accountHint = new SpannableStringBuilder("请输入账号");
        // The true flag makes 14 a dip size, so the hint text is sized independently of the
        // EditText's own text size; the span covers the whole hint from 0 to its length.
        accountHint.setSpan(new AbsoluteSizeSpan(14, true), 0, accountHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountInput.setHint(accountHint);

        SpannableStringBuilder passwordHint = new SpannableStringBuilder("请输入密码");
        passwordHint.setSpan(new AbsoluteSizeSpan(14, true), 0, passwordHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordInput.setHint(passwordHint);

        // 注册登录按钮监听
        loginButton.setOnClickListener(this::onLoginButtonClick);

        // 注册协议链接跳转
        bindProtocolLinks(view);

        // 输入框监听
        bindAccountInputListeners();
        bindPasswordInputListeners();

        // 协议复选框
        protocolCheckbox.setOnClickListener(this::onProtocolCheckedClick);
    }

    // 绑定账号输入框监听
    public final void bindAccountInputListeners() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear icon rule: visible only while the field has focus and holds at least one
                // character, so typing into an empty focused field shows it and deleting the last
                // character hides it.
                accountClearIcon.setVisibility(accountInput.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The focus listener re-applies the same focus-and-non-empty rule when focus moves without
        // any text change.
        accountInput.setOnFocusChangeListener(this::onAccountFocusChanged);
        accountClearIcon.setOnClickListener(this::onAccountClearClick);
    }

    // 绑定密码输入框监听
    public final void bindPasswordInputListeners() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordClearIcon.setVisibility(passwordInput.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordInput.setOnFocusChangeListener(this::onPasswordFocusChanged);
        passwordClearIcon.setOnClickListener(this::onPasswordClearClick);

        // 设置密码可见性切换
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordToggle.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
    }

    // 绑定协议链接点击事件
    public final void bindProtocolLinks(View view) {
        TextView serviceLink = view.findViewById(R.id.service_text_link);
        TextView privacyLink = view.findViewById(R.id.privacy_text_link);

        serviceLink.setOnClickListener(this::onServiceLinkClick);
        privacyLink.setOnClickListener(this::onPrivacyLinkClick);
    }

    // 控制软键盘弹出
    public final void showSoftKeyboard() {
        try {
            // A null activity or missing service throws here and is only logged, so focus still
            // lands on the account field without a keyboard.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(accountInput, 0);
        } catch (Exception e) {
            LogUtils2.logInfo(TAG, "show keyboard Fail" + e.getMessage());
        }
    }

    // 处理点击事件
    private void onLoginTypeSwitchClick(View view) {
        // 切换到验证码登录界面
        if (loginHost != null) {
            loginHost.showLoginFragment();
        }
    }

    private void onAccountClearClick(View view) {
        // 点击清除账号按钮清空输入框
        accountInput.setText("");
    }

    private void onPasswordClearClick(View view) {
        // 点击清除密码按钮清空输入框
        passwordInput.setText("");
    }

    private void onAccountFocusChanged(View view, boolean hasFocus) {
        // 控制"清除账号"按钮的显示隐藏
        accountClearIcon.setVisibility(TextUtils.isEmpty(accountInput.getText().toString()) || !hasFocus ? View.GONE : View.VISIBLE);
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        // 控制"清除密码"和"查看密码"按钮的显示隐藏
        if (hasFocus) {
            passwordToggle.setVisibility(View.VISIBLE);
            // While focused the visibility toggle always shows, but the clear icon only shows for
            // non-empty text; losing focus hides both.
            passwordClearIcon.setVisibility(TextUtils.isEmpty(passwordInput.getText().toString()) ? View.GONE : View.VISIBLE);
        } else {
            passwordToggle.setVisibility(View.GONE);
            passwordClearIcon.setVisibility(View.GONE);
        }
    }

    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        // 控制密码是否可见
        passwordInput.setInputType(isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Moves the caret to the end after the input type change, so switching visibility
        // mid-entry lets typing continue at the end.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    private void onProtocolCheckedClick(View view) {
        // 隐藏协议提示气泡并刷新按钮状态
        passwordProtocolBubble.setVisibility(View.INVISIBLE);
        // The checkbox is not part of isLoginInputValid, so this refresh only re-evaluates the
        // input fields.
        updateLoginButtonState();
    }

    private void onServiceLinkClick(View view) {
        // 打开服务协议页面
        AppNavigator.openWebView(getContext(), "https://pages.example/html/1739418514228_0c1de4/index.html");
    }

    private void onPrivacyLinkClick(View view) {
        // 打开隐私政策页面
        AppNavigator.openWebView(getContext(), "https://pages.example/html/1739433484455_a08623/index.html");
    }

    private void onLoginButtonClick(View view) {
        // 点击登录按钮
        onLoginClick();
    }

    // 更新登录按钮状态
    public final void updateLoginButtonState() {
        // Changes appearance only; the button stays clickable and onLoginClick repeats the
        // validation.
        if (isLoginInputValid()) {
            loginButton.setBackgroundResource(R.drawable.doctor_login_button); // 登录按钮样式
            loginButton.setTextColor(getResources().getColor(R.color.wm_common_text_main));
        } else {
            loginButton.setBackgroundResource(R.drawable.doctor_login_button_disabled);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 登录流程
    public void onLoginClick() {
        LogUtils2.logInfo(TAG, "login clicked");
        if (isLoginInputValid()) {
            // An unchecked protocol stops the login and shows the bubble; the next checkbox click
            // hides it again.
            if (!protocolCheckbox.isChecked()) {
                passwordProtocolBubble.setVisibility(View.VISIBLE);
                return;
            }

            // Spaces are removed anywhere in the text, so "ab c" is sent as "abc", matching how
            // isValidInput judged the value.
            String account = accountInput.getText().toString().replace(" ", "");
            String password = passwordInput.getText().toString().replace(" ", "");

            LogUtils2.logInfo(TAG, "presenter.accountLogin");
            // The third argument is always false from this screen.
            presenter.Y(account, password, false);
        } else {
            // Only one message is shown: the account message wins when both fields fail, and the
            // password message appears only once the account passes.
            if (!isValidInput(accountInput, true)) {
                J2("请输入账号");
            } else if (!isValidInput(passwordInput, false)) {
                J2("请输入密码");
            }
        }
    }

    public final boolean isLoginInputValid() {
        return isValidInput(accountInput, true) && isValidInput(passwordInput, false);
    }

    public final boolean isValidInput(EditText inputView, boolean checkPhone) {
        if (inputView == null) {
            return false;
        }
        // The field counts as valid when b0.c returns false for its text with all spaces removed;
        // the checkPhone argument plays no part in the result.
        String text = inputView.getText().toString().replace(" ", "");
        return !b0.c(text);
    }

    @Override
    public FragmentActivity a() {
        return getActivity();
    }

    @Override
    public void B(TokenBaseModel tokenBaseModel) {
        LogUtils2.logInfo(TAG, "passport login success");
        LoginUtils.loadAccountInfo(getActivity());
    }

    @Override
    public void n(Throwable throwable) {

    }

    @Override
    public void C0(Throwable throwable) {
        LogUtils2.logInfo(TAG, "onLoginFailed " + throwable.getMessage());
        // Defaults: a fixed wrong-credentials message and code -999, replaced step by step below.
        String errorMsg = "账号或密码错误";
        int errorCode = -999;
        // Any non-empty throwable message replaces the default text but leaves the code at -999.
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            errorMsg = throwable.getMessage();
        }
        // For an a exception with non-empty b(), both the message and the code come from it. For
        // example, a plain exception with an empty message yields the default text and -999.
        if (throwable instanceof a) {
            a ePassportException = (a) throwable;
            if (!TextUtils.isEmpty(ePassportException.b())) {
                errorMsg = ePassportException.b;
                errorCode = ePassportException.a();
            }
        }

        LogUtils2.logInfo(TAG, "onLoginFailed, errorMsg:" + errorMsg + ".errorCode:" + errorCode);

        Map<String, String> extraParams = new HashMap<>();
        // The account is reported with spaces stripped, the same form that was sent to the
        // presenter.
        extraParams.put("user_name", accountInput.getText().toString().replace(" ",""));
        LoginMonitor.reportLoginErrorWithExtras("epassport", errorMsg, errorCode, extraParams);
        ToastUtils.showToast(getActivity(), errorMsg);
    }

    @Override
    public void w2(String account) {
        LogUtils2.logInfo(TAG, "accountNotExisted");
    }

    @Override
    public void h1(AccountInfoNew accountInfo, String verifyCode) {
        LogUtils2.logInfo(TAG, "onNeedBindPhone");
    }

    @Override
    public void S1(MobileInfoNew mobileInfo, MobileSwitchResponse switchResponse, String account, String type) {
        LogUtils2.logInfo(TAG, "onNeedChooseAccount");
    }

    @Override
    public void C() {

    }

    @Override
    public void c() {
        LogUtils2.logInfo(TAG, "onSendSmsSuccess");
        // The toast is shown only when r.a returns false for the current activity; otherwise just
        // the log line remains.
        if (!r.a(getActivity())) {
            I2(R.string.epassport_login_send_sms_success);
        }
    }

    @Override
    public void b(Throwable throwable) {
        LogUtils2.logInfo(TAG, "onSendSmsFailed");
        // Only a exceptions produce a visible message; any other throwable is logged and otherwise
        // ignored.
        if (throwable instanceof a) {
            a ePassportException = (a) throwable;
            J2(ePassportException.b());
        }
    }

    @Override
    public void C1() {
        // Same r.a guard as above; C1 passes false to H2 and N1 passes true.
        if (!r.a(getActivity())) {
            H2(false);
        }
    }

    @Override
    public void N1() {
        if (!r.a(getActivity())) {
            H2(true);
        }
    }

    @Override
    public void e() {
        LogUtils2.logInfo(TAG, "onWxBindSuccess");
    }

    @Override
    public void f(Throwable throwable) {
        LogUtils2.logInfo(TAG, "onWxBindFail");
    }
}
