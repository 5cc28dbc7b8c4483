// Stand-in for the EPassport SDK (com.meituan.epassport.base): the SDK entry (install, environment, token, account,
// logout). The sign-in service is not rebuilt: this keeps in memory what a test sets up (the accepted SMS code and the
// account passwords) and the tokens it issued; nothing is accepted until set. The signed-in token and account are kept
// in the app's preferences, as the SDK keeps its sign-in, so a later start of the app finds them.
package com.meituan.epassport.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.network.errorhandling.a;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.theme.b;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EPassportSdkManager {
    /** Stand-in setting: the SMS code the code check accepts. Null (the start) accepts no code. */
    public static volatile String acceptedSmsCode;
    /** Stand-in setting: account name to the password the password check accepts. Empty at start. */
    public static final Map<String, String> accountPasswords = new ConcurrentHashMap<>();

    /** Error codes of the stand-in service (errorhandling.a.a()). */
    public static final int ERROR_INPUT = 1;
    public static final int ERROR_NO_SMS_SENT = 2;
    public static final int ERROR_WRONG_CODE = 3;
    public static final int ERROR_WRONG_PASSWORD = 4;

    private static Context context;
    private static b theme;
    private static j config;
    private static boolean debug;
    private static boolean sharkEnabled;
    private static int env;
    private static String token;
    private static User account;
    private static final Set<String> smsSentTo = new HashSet<>();
    private static final Map<String, Integer> accountIds = new HashMap<>();
    /** Issued tokens still valid (not logged out), to the login each was issued to. */
    private static final Map<String, String> tokenLogins = new HashMap<>();
    private static int tokenSerial;
    private static final String PREFS = "epassport_standin";

    private EPassportSdkManager() {
    }

    public static synchronized void install(Context ctx, b uiTheme, j hostConfig) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        theme = uiTheme;
        config = hostConfig;
        // A new process: nothing pending in memory; the stored sign-in is read back.
        smsSentTo.clear();
        token = null;
        account = null;
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.getString("token", null) != null) {
            token = prefs.getString("token", null);
            account = new User(prefs.getInt("bizAcctId", 0), prefs.getString("login", ""));
            tokenLogins.put(token, account.getLogin());
        }
    }

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized j getConfig() {
        return config;
    }

    public static synchronized void setDebug(boolean value) {
        debug = value;
    }

    public static synchronized boolean isDebug() {
        return debug;
    }

    public static synchronized void enableShark() {
        sharkEnabled = true;
    }

    public static synchronized void setEnv(int value) {
        env = value;
    }

    public static synchronized int getEnv() {
        return env;
    }

    /** The token of the signed-in account, null when signed out. */
    public static synchronized String getToken() {
        return token;
    }

    /** The signed-in account, null when signed out. */
    public static synchronized User getAccount() {
        return account;
    }

    /** Signs out (token and account dropped) and answers callback.a(). */
    public static void logout(Context ctx, com.meituan.epassport.base.network.j callback) {
        synchronized (EPassportSdkManager.class) {
            if (token != null) {
                tokenLogins.remove(token);
            }
            token = null;
            account = null;
            smsSentTo.clear();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().clear().commit();
            }
        }
        if (callback != null) {
            callback.a();
        }
    }

    // ---- the stand-in service, used by the presenters (loginandsignup.c0, login.f0) ----

    /** Sends the SMS code to the phone; refuses an empty or non-numeric number. */
    public static synchronized void sendSmsCode(int countryCode, String mobile) {
        if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile) || countryCode <= 0) {
            throw new a(ERROR_INPUT, "请输入正确的手机号码");
        }
        smsSentTo.add(countryCode + "-" + mobile);
    }

    /** Signs the phone in when a code was sent to it and the code is the accepted one. */
    public static synchronized TokenBaseModel loginWithSmsCode(int countryCode, String mobile, String code) {
        if (TextUtils.isEmpty(code)) {
            throw new a(ERROR_INPUT, "请输入验证码");
        }
        if (!smsSentTo.contains(countryCode + "-" + mobile)) {
            throw new a(ERROR_NO_SMS_SENT, "请先获取验证码");
        }
        if (acceptedSmsCode == null || !acceptedSmsCode.equals(code)) {
            throw new a(ERROR_WRONG_CODE, "验证码错误");
        }
        return signIn(mobile);
    }

    /** Signs the account in when the password is the one set for it. */
    public static synchronized TokenBaseModel loginWithPassword(String login, String password) {
        if (TextUtils.isEmpty(login)) {
            throw new a(ERROR_INPUT, "请输入账号");
        }
        if (TextUtils.isEmpty(password)) {
            throw new a(ERROR_INPUT, "请输入密码");
        }
        String expected = accountPasswords.get(login);
        if (expected == null || !expected.equals(password)) {
            throw new a(ERROR_WRONG_PASSWORD, "账号或密码错误");
        }
        return signIn(login);
    }

    /** Each login name gets the next account id (1, 2, ...) the first time and keeps it; each sign-in a new token. */
    private static TokenBaseModel signIn(String login) {
        Integer id = accountIds.get(login);
        if (id == null) {
            id = accountIds.size() + 1;
            accountIds.put(login, id);
        }
        tokenSerial++;
        token = "token-" + id + "-" + tokenSerial;
        account = new User(id, login);
        tokenLogins.put(token, login);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("token", token).putInt("bizAcctId", id).putString("login", login).commit();
        }

        TokenBaseModel model = new TokenBaseModel();
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken(token);
        AccountInfo info = new AccountInfo();
        info.id = id;
        info.login = login;
        model.setAccessToken(accessToken);
        model.setBizAcct(info);
        return model;
    }

    /** The service's token check (what a server asks): the login the token was issued to, null when unknown or logged out. */
    public static synchronized String tokenOwner(String accessToken) {
        return accessToken == null ? null : tokenLogins.get(accessToken);
    }
}
