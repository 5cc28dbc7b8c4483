/*
 * Answers login questions by asking the passport UserCenter every time, with nothing cached here.
 * attachContext must come first, because every UserCenter call uses the stored context.
 * negativeLogout signs the user out in passport first, then calls notifyLoginState, then runs the
 * caller's onDone.
 */
package com.sankuai.waimai.platform.domain.manager.user;

import android.app.Activity;
import android.content.Context;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.sankuai.waimai.foundation.core.service.user.UserLoginService;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.RouterConstants;

/**
 * The signed-in user as the passport user center knows it. UserLogoutManager is the shared
 * instance.
 */
public class BaseUserManager {
    /**
     * Page that signs the user in.
     */
    public static final String LOGIN_URI = RouterConstants.BASE_URI + "/login";

    public Context context;

    /**
     * This always returns UserLogoutManager's instance, so the state lives in that one object.
     */
    public static BaseUserManager getInstance() {
        return UserLogoutManager.getInstance();
    }

    public static void startLogin(Activity activity) {
        Router.open(activity, LOGIN_URI);
    }

    public void attachContext(Context context) {
        // The application context is preferred, so no Activity is kept. If it is null, the given
        // context is stored as it is.
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public User getUser() {
        return UserCenter.getInstance(context).getUser();
    }

    public boolean isLogin() {
        User user = getUser();
        // A user counts as signed in only with an id above 0. A user object with id 0 is treated
        // as signed out.
        return user != null && user.id > 0;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * The user id, 0 while nobody is signed in.
     */
    public long getUserId() {
        User user = getUser();
        // This returns the user's id as it is, even when it is not positive.
        return user != null ? user.id : 0L;
    }

    /**
     * The login token, "" while nobody is signed in.
     */
    public String getToken() {
        User user = getUser();
        return user != null && user.token != null ? user.token : "";
    }

    /**
     * Signs the user out because the server refused the session, then runs onDone when given.
     */
    public void negativeLogout(LogoutInfo logoutInfo, Runnable onDone) {
        // Passport is signed out before the state is announced, so anything that hears LOGOUT
        // already sees no user.
        UserCenter.getInstance(context).negativeLogout(logoutInfo);
        notifyLoginState(UserLoginService.LoginState.LOGOUT);
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * This does nothing here, so negativeLogout's notify step has no effect in this class.
     */
    public void notifyLoginState(UserLoginService.LoginState state) {
    }
}
