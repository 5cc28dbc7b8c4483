/*
 * Lazily creates one process-wide manager, attached to the application context singleton when it
 * is built. Its only operation turns an activity and a numeric code into a LogoutInfo and hands it
 * to the base user manager's negativeLogout.
 */
package com.sankuai.waimai.platform.domain.manager.user;

import android.app.Activity;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserLogoutManager extends BaseUserManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static UserLogoutManager instance;

    public UserLogoutManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch redirect is installed for the constructor, it runs instead, and the context
        // is not attached here.
        if (PatchProxy.isSupport(args, this, redirect, 10908236)) {
            PatchProxy.accessDispatch(args, this, redirect, 10908236);
            return;
        }
        attachContext(ContextSingleton.getInstance());
    }

    public static UserLogoutManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8207742)) {
            return (UserLogoutManager) PatchProxy.accessDispatch(args, null, redirect, 8207742);
        }
        // The first check skips the lock on later calls, and the second check inside the lock
        // makes two threads racing on first use build one instance.
        if (instance == null) {
            synchronized (UserLogoutManager.class) {
                if (instance == null) {
                    instance = new UserLogoutManager();
                }
            }
        }
        return instance;
    }

    public void logoutFromActivity(int code, String message, Activity activity) {
        Object[] args = {new Integer(code), message, activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9118426)) {
            PatchProxy.accessDispatch(args, this, redirect, 9118426);
        } else {
            // The activity must be non-null because its class name is read; the code travels
            // inside NativeUrlData, and the last LogoutInfo argument and the second negativeLogout
            // argument are both null.
            BaseUserManager.getInstance().negativeLogout(new LogoutInfo(activity.getClass().getName(), new LogoutInfo.NativeUrlData("api.delivery.example", code), null), null);
        }
    }
}
