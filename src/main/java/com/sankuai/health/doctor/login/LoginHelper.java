/*
 * Static helpers around the passport SDK and AccountManager: they read the token and the business
 * account id, resolve the user id from the doctor id, set the SDK up at startup and run the logout
 * sequence. initSdk installs the SDK with the theme from buildTheme and a PassportConfig, so the
 * token getters depend on it having run. logout tears things down in order (IM, push tag, stored
 * account) and only then opens the login screen on a cleared task.
 */
package com.sankuai.health.doctor.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.theme.b;
import com.meituan.epassport.base.utils.c0;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.DebugUtils;

/**
 * 登录操作辅助
 */
public class LoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取用户ID,如果没有登录返回参数
     * @param defaultValue
     * @return
     */
    public static String getUserIdOrDefault(String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{defaultValue}, null, changeQuickRedirect, 15796874)) {
            return (String) PatchProxy.accessDispatch(new Object[]{defaultValue}, null, changeQuickRedirect, 15796874);
        }
        // The id is the doctor id resolved by AccountManager, not the passport account; with no
        // stored role and an empty account it returns defaultValue, such as "-1".
        String doctorId = AccountManager.getInstance().getDoctorId();
        if (!TextUtils.isEmpty(doctorId)) {
            return doctorId;
        }
        return defaultValue;
    }

    /**
     * 当前主题
     * @param context
     * @return
     */
    public static b buildTheme(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13219450)) {
            return (b) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13219450);
        }
        b.a builder = new b.a(context);
        builder.y(false);
        return builder.w();
    }

    /**
     * 获取登陆token
     * @return
     */
    public static String getToken(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14856920)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14856920);
        }
        // Turns a null or empty token into "", so callers can send or concatenate it without null
        // checks.
        String token = EPassportSdkManager.getToken();
        if(TextUtils.isEmpty(token)){
            return "";
        }
        return token;
    }

    /**
     * 获取业务账号id
     * @return
     */
    public static String getBizAccountId(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15728827)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15728827);
        }
        User user = EPassportSdkManager.getAccount();
        if (user != null) {
            // Concatenation with "" gives the id in string form; with no passport user the result
            // is "".
            return user.getBizAcctId()+"";
        }
        return "";
    }



    /**
     * 初始化登陆包 SDK
     * @param context
     */
    public static void initSdk(Context context){
        // Callers must pass an Application context, because it is cast to Application for the
        // environment setup below and any other context type throws ClassCastException. The
        // environment is DEVELOP when DebugUtils.isDebug() is true and RELEASE otherwise.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8662208)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8662208);
            return;
        }
        // 全局上下文设置
        com.meituan.android.singleton.c.a(context);

        // 初始化 stone 组件环境
        com.sankuai.shangou.stone.a.a((Application) context,
                new com.sankuai.shangou.stone.util.environment.b.c()
                .c(DebugUtils.isDebug() ? com.sankuai.shangou.stone.util.environment.b.d.DEVELOP : com.sankuai.shangou.stone.util.environment.b.d.RELEASE)
                .b(com.sankuai.shangou.stone.util.environment.b.b_2.B_APP)
                .a());
        // 初始化SDK（可自定义Theme）
        EPassportSdkManager.install(context, buildTheme(context), new PassportConfig(context));

        com.meituan.epassport.manage.a.c();

        // Set after install, from the same DebugUtils check used for the environment.
        EPassportSdkManager.setDebug(DebugUtils.isDebug());


        // 同步用户信息
        com.meituan.android.talmetia.b params = com.meituan.android.talmetia.d.c.b("user");
        // Same user sync as AccountManager.syncUserTrack, run at startup with whatever doctor id
        // can be resolved at that moment, or "-1".
        params.b("userId", getUserIdOrDefault("-1"));
        params.b("token", getToken());
    }

    /**
     * 是否已经登录
     * @return
     */
    public static boolean hasToken(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7741086)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7741086);
        }
        // Unlike getToken, this checks the raw SDK token and is true only for a non-empty value.
        return !TextUtils.isEmpty(EPassportSdkManager.getToken());
    }

    /**
     * 退出登陆
     */
    public static void logout() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3539735)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3539735);
            return;
        }
        // IM 反注册
        com.sankuai.xm.ui.a.N().S("");
        com.sankuai.xm.ui.a.N().R();
        // Pike 解绑，登出后不再收到该账号的推送
        com.sankuai.health.doctor.platform.pike.PikePushManager.getInstance().unbindTag();
        // 清除账号信息
        com.sankuai.health.doctor.login.AccountManager.getInstance().clear();

        c0.d(AppNavigator.getContext(), "退出登录");
        android.content.Intent intent = new android.content.Intent(AppNavigator.getContext(), DoctorLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
        // NEW_TASK also allows starting from a context that may not be an Activity; together they
        // drop existing activities so Back cannot return to logged-in screens.
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // 跳转登陆界面
        AppNavigator.getContext().startActivity(intent);
    }
}
