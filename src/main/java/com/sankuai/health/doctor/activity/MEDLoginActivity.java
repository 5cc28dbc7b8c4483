/*
 * Signs a doctor in through the EPassport login screen, then loads the account profile before
 * entering the app. onCreate passes a callbacks object whose e and f call fetchAccountInfo. That
 * method sends the stored token and common headers, saves the returned MEDAccountInfo, logs into
 * IM with the doctor id, opens the home screen and finishes the given activity. Callback d and
 * every failure path in fetchAccountInfo report to LoginMonitor and show a toast. A privacy dialog
 * appears on each creation until the agree_privacy preference is true.
 */
package com.sankuai.health.doctor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.epassport.base.login.EPassportLoginActivity;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.ApiService;
import com.sankuai.health.doctor.api.RetrofitClient;
import com.sankuai.health.doctor.api.bean.ApiResponse;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.LoginMonitor;
import com.sankuai.health.doctor.utils.MrnUris;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.health.doctor.utils.ToastUtils;
import com.sankuai.health.doctor.widget.ProtocolDialog;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.m;
import com.sankuai.xm.im.IMClient;

import java.util.Map;

public class MEDLoginActivity extends EPassportLoginActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onCreate; it stays null when agree_privacy is already true.
     */
    public ProtocolDialog privacyDialog;

    /**
     * 请求账户信息接口，成功后保存并跳转首页
     */
    public void fetchAccountInfo(final Activity self) {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and no
        // request is sent.
        if (PatchProxy.isSupport(new Object[]{self}, this, changeQuickRedirect, 8255834)) {
            PatchProxy.accessDispatch(new Object[]{self}, this, changeQuickRedirect, 8255834);
            return;
        }
        // 1. 创建 Retrofit 实例和 ApiService
        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        // 2. 构建请求参数
        m.b builder2 = new m.b();
        // The token goes in first; the loop then copies each common header, skipping any whose key
        // or value is empty.
        builder2.a("token", LoginHelper.getToken());
        Map<String, String> headerMap = CommonParams.getCommonHeaders();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            String headerKey = entry.getKey();
            String headerValue = entry.getValue();
            if (!TextUtils.isEmpty(headerKey) && !TextUtils.isEmpty(headerValue)) {
                builder2.a(headerKey, headerValue);
            }
        }
        // 3. 发起请求
        apiService.getAccountInfo(builder2.c(), "android").enqueue(new com.sankuai.meituan.retrofit2.f<ApiResponse<MEDAccountInfo>>() {
            @Override
            public void onFailure(Call<ApiResponse<MEDAccountInfo>> call, Throwable t) {
                // 监控上报：API 失败
                LoginMonitor.reportLoginError("hapi", t.getMessage(), -999);
                ToastUtils.showToast(AppNavigator.getContext(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResponse<MEDAccountInfo>> call, Response<ApiResponse<MEDAccountInfo>> response) {
                // Only a non-null, successful response with a body is examined; anything else
                // drops to the network-error report at the end.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    ApiResponse<MEDAccountInfo> result = response.body();
                    if (result.code == 0 && result.data != null) {
                        // 4. 保存账户信息并跳转首页
                        AccountManager.getInstance().saveAccountInfo(result.data);
                        Log.d("MEDLoginActivity", "onResponse: " + result.data.toString());
                        // self is the activity the callback received. If it is null or finishing,
                        // the account info stays saved, but there is no IM login or navigation,
                        // and control falls through to the network-error report.
                        if (self != null && !self.isFinishing()) {
                            // IM 登录
                            String imUid = "2_" + AccountManager.getInstance().getDoctorId();
                            IMClient.x0().i0(imUid, LoginHelper.getToken());
                            // 监控上报：登录成功
                            LoginMonitor.reportLoginSuccess();
                            MrnUris.openHome(self);
                            self.finish();
                            return;
                        }
                    } else {
                        // 监控上报：API 返回业务错误
                        LoginMonitor.reportLoginError("hapi", result.message, result.code);
                        // 接口返回业务错误，展示接口返回的 message 字段
                        if (!TextUtils.isEmpty(result.message)) {
                            // A non-empty message ends handling here. With an empty message the
                            // hapi error stays reported, then control falls through to a second,
                            // network-type report and the generic toast.
                            ToastUtils.showToast(AppNavigator.getContext(), result.message);
                            return;
                        }
                    }
                }
                // 监控上报：网络请求结构异常
                LoginMonitor.reportLoginError("network", "network error", -999);
                ToastUtils.showToast(AppNavigator.getContext(), "网络错误，请重试");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9315634)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9315634);
            return;
        }
        // super.onCreate runs first, as Android requires, before the callbacks are passed on and
        // the privacy check.
        super.onCreate(savedInstanceState);
        registerEPassportCallbacks();
        // 监控上报：登录页面创建
        LoginMonitor.reportLoginCreate();
        // A missing agree_privacy key reads as false, so a first launch shows the dialog.
        boolean agreePrivacy = PreferenceUtils.getInstance().getBoolean(this, "agree_privacy", false);
        if (!agreePrivacy) {
            privacyDialog = new ProtocolDialog();
            privacyDialog.showDialog(this, "privacy");
        }
    }

    /**
     * Builds a new anonymous callbacks object on each call and passes it to plugins.a.d; every
     * method but l returns true.
     */
    public final void registerEPassportCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13509159)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13509159);
            return;
        }
        com.meituan.epassport.base.plugins.a.d(new com.meituan.epassport.base.plugins.callbacks.a() {
            @Override
            public boolean l(FragmentActivity activity) {
                return false;
            }

            @Override
            public boolean j(FragmentActivity activity) {
                // j, i and a each show a toast saying that registration, password recovery or
                // account-and-password recovery is not available in the app and must be done in a
                // browser.
                ToastUtils.showToast(activity, "App 暂不支持注册，请在浏览器操作");
                return true;
            }

            @Override
            public boolean i(FragmentActivity activity) {
                ToastUtils.showToast(activity, "App 暂不支持忘记密码，请在浏览器操作");
                return true;
            }

            @Override
            public boolean a(FragmentActivity activity) {
                ToastUtils.showToast(activity, "App 暂不支持忘记账号和密码，请在浏览器操作");
                return true;
            }

            @Override
            public boolean b(FragmentActivity activity, String actionName) {
                return true;
            }

            @Override
            public boolean e(FragmentActivity activity, TokenBaseModel tokenBaseModel) {
                // EPassport 登录成功后，拉取账户信息
                fetchAccountInfo(activity);
                return true;
            }

            @Override
            public boolean f(FragmentActivity activity, TokenBaseModel tokenBaseModel, int code, String message) {
                // EPassport 登录成功（带 code），拉取账户信息
                fetchAccountInfo(activity);
                // code and message are unused, so both success callbacks lead to the same
                // fetchAccountInfo call.
                return true;
            }

            @Override
            public boolean d(FragmentActivity activity, Throwable t) {
                // Defaults: the wrong-account-or-password text, type epassport and code -999.
                String msg = "账号或密码错误";
                String errorType = "epassport";
                int errorCode = -999;
                if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                    msg = t.getMessage();
                }
                // The message comes from the default, then from t's own message, then from b of an
                // errorhandling.a instance with a non-empty b(). Only that last case replaces -999
                // with a().
                if (t instanceof com.meituan.epassport.base.network.errorhandling.a) {
                    com.meituan.epassport.base.network.errorhandling.a ePassportException = (com.meituan.epassport.base.network.errorhandling.a) t;
                    if (ePassportException != null && !TextUtils.isEmpty(ePassportException.b())) {
                        msg = ePassportException.b;
                        errorCode = ePassportException.a();
                    }
                }
                // 监控上报：EPassport 登录失败
                LoginMonitor.reportLoginError(errorType, msg, errorCode);
                ToastUtils.showToast(activity, msg);
                return true;
            }
        });
    }

}
