/*
 * Fetches the doctor's account after passport login and turns it into an app session.
 * loadAccountInfo sends the token and common headers to ApiService.getAccountInfo while a spinner
 * shows. On a good reply it saves the account through AccountManager, passes "2_" plus the doctor
 * id and the token to the IM client, reports success, registers push, restarts into the home
 * screen through restartApp and finishes the calling activity. A transport failure, a non-2xx or
 * bodiless reply, a non-zero business code or a finishing activity each end in a LoginMonitor
 * error report and a toast.
 */
package com.sankuai.health.doctor.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.ApiService;
import com.sankuai.health.doctor.api.RetrofitClient;
import com.sankuai.health.doctor.api.bean.ApiResponse;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.LogUtils2;
import com.sankuai.health.doctor.utils.LoginMonitor;
import com.sankuai.health.doctor.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.f;
import com.sankuai.meituan.retrofit2.m;
import com.sankuai.xm.im.IMClient;

import java.util.Map;

public class LoginUtils {
    public static String TAG = "LoginUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取账户信息
     */
    public static void loadAccountInfo(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 15031223)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 15031223);
            return;
        }
        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        m.b builder2 = new m.b();
        builder2.a("token", LoginHelper.getToken());
        // Only common header pairs whose key and value are both non-empty are passed on, so an
        // entry like ("k", "") is skipped; the token goes in first even when getToken returned "".
        for (Map.Entry<String, String> e : CommonParams.getCommonHeaders().entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder2.a(key, value);
            }
        }
        Call<ApiResponse<MEDAccountInfo>> accountInfo = apiService.getAccountInfo(builder2.c(), "android");

        // The dialog is shown before the request starts, and every callback path dismisses it first.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        accountInfo.enqueue(new f<ApiResponse<MEDAccountInfo>>() {
            @Override
            public void onFailure(Call<ApiResponse<MEDAccountInfo>> call, Throwable t) {
                progressDialog.dismiss();
                // Transport failures are reported under "hapi" with the fixed code -999, and the
                // throwable's message is shown as is.
                LoginMonitor.reportLoginError("hapi", t.getMessage(), -999);
                ToastUtils.showToast(AppNavigator.getContext(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResponse<MEDAccountInfo>> call, Response<ApiResponse<MEDAccountInfo>> response) {
                progressDialog.dismiss();
                // A null response, a null body and a non-2xx status all get the same "network"
                // report and the generic retry toast.
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    LogUtils2.logInfo(TAG, "response is null, or http code is not 2xx");
                    LoginMonitor.reportLoginError("network", "network error", -999);
                    ToastUtils.showToast(AppNavigator.getContext(), "网络错误，请重试");
                    return;
                }
                ApiResponse<MEDAccountInfo> apiResponse = response.body();

                // The reply counts as a business failure when code is non-zero or data is null.
                // With a message, that message is reported and shown. Without one, two reports go
                // out: code 5 with an empty message gives a "hapi" report with 5, then a "network"
                // report with -999 and the generic toast.
                if (apiResponse.code != 0 || apiResponse.data == null) {
                    // 账号信息获取失败
                    LogUtils2.logInfo(TAG, "business code is not 0");
                    LoginMonitor.reportLoginError("hapi", apiResponse.message, apiResponse.code);
                    if (!TextUtils.isEmpty(apiResponse.message)) {
                        ToastUtils.showToast(AppNavigator.getContext(), apiResponse.message);
                        return;
                    }
                    LogUtils2.logInfo(TAG, "response is null, or http code is not 2xx");
                    LoginMonitor.reportLoginError("network", "network error", -999);
                    ToastUtils.showToast(AppNavigator.getContext(), "网络错误，请重试");
                    return;
                }

                // 存储账号信息
                // 保存到Sp，保存到AccountManager内存缓存
                AccountManager.getInstance().saveAccountInfo(apiResponse.data);
                LogUtils2.logInfo(TAG, "onResponse: " + apiResponse.data.toString());

                // 调用IM登录
                if (activity != null && !activity.isFinishing()) {
                    // Reached only for a non-null activity that is not finishing. Otherwise the
                    // account stays saved but the rest of the session setup is skipped. The first
                    // argument puts "2_" before the doctor id resolved after the save, so "8"
                    // gives "2_8".
                    IMClient.x0().i0("2_" + AccountManager.getInstance().getDoctorId(), LoginHelper.getToken());

                    // 登录成功实时消息推送注册
                    LoginMonitor.reportLoginSuccess();
                    PikePushManager.getInstance().register();
                    // restartApp starts home on a cleared task, and finish() then closes this
                    // activity as well.
                    restartApp(activity);
                    activity.finish();
                    return;
                }
                // This path comes after a successful save, so the error report here does not undo
                // the stored account.
                LogUtils2.logInfo(TAG, "response is null, or http code is not 2xx");
                LoginMonitor.reportLoginError("network", "network error", -999);
                ToastUtils.showToast(AppNavigator.getContext(), "网络错误，请重试");
            }
        });
        
    }

    public static void restartApp(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5539049)){
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5539049);
            return;
        }

        android.content.Intent intent = new android.content.Intent();
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent has no component; the system picks the target from the URI built by
        // MrnUris.buildHomeUri(), and CLEAR_TASK with NEW_TASK replaces the current task so the
        // login screens are gone.
        intent.setData(com.sankuai.health.doctor.utils.MrnUris.buildHomeUri());
        context.startActivity(intent);
    }

}
