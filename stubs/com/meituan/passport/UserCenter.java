// Stand-in for the Meituan passport SDK (com.meituan.passport): the user center; this app signs in through EPassport,
// so no passport user is ever signed in here and getUser() answers null.
package com.meituan.passport;

import android.content.Context;

import com.meituan.passport.pojo.User;

public final class UserCenter {
    private static final UserCenter INSTANCE = new UserCenter();
    private volatile User user;

    private UserCenter() {
    }

    public static UserCenter getInstance(Context context) {
        return INSTANCE;
    }

    /** The signed-in passport user, null when none. */
    public User getUser() {
        return user;
    }

    /** Signs the user out because the server turned the session down; info tells why. */
    public void negativeLogout(com.meituan.passport.pojo.LogoutInfo info) {
        user = null;
    }
}
