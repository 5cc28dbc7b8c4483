/*
 * Reacts to a failed network request on an activity: showErrorDialog replaces any open error
 * dialog with a new one that shows the reason, then logout signs the user out and clearCookies
 * empties the WebView cookie store. The current dialog lives in the static errorDialog field,
 * which the button and dismiss listeners read and reset through getErrorDialog and setErrorDialog,
 * so only the newest dialog is tracked. A 401 status turns the positive button into a sign-in
 * action, and any other status gets a plain dismiss button.
 */
package com.sankuai.waimai.platform.capacity.network.errorhanding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.activity.ActivityStackManager;
import com.sankuai.waimai.foundation.core.service.user.UserLoginService;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.R;
import com.sankuai.waimai.platform.domain.manager.user.BaseUserManager;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * Shows a dialog for network errors and logs the user out.
 */
public class NetworkErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every call, so each new dialog overwrites the previous one, and dismiss listeners
     * compare against it to decide whether to act.
     */
    public static Dialog errorDialog;
    public static HttpStatusException defaultError = new HttpStatusException(-1, "");

    public NetworkErrorHandler() {
    }

    /**
     * Logs the user out and clears the cookies.
     */
    public static void logout(Activity activity, int statusCode, String reason) {
        Object[] objArr = {activity, new Integer(statusCode), reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call is dispatched to it and the
        // body below is skipped, which is the same pattern used by every method here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15556575)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15556575);
            return;
        }
        // Any Exception from logging out or clearing cookies is only logged, so showErrorDialog,
        // which calls this last, never sees it.
        try {
            UserLogoutManager.getInstance().logoutFromActivity(statusCode, reason, activity);
            // Cookies are cleared only after logout returns normally, and a throwing logout skips
            // this step.
            NetworkErrorHandler.clearCookies(activity);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void clearCookies(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8938847)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8938847);
            return;
        }
        // A null context leaves the cookie store untouched.
        if (context == null) {
            return;
        }
        // The sync manager is created from the application context before the cookie store is
        // wiped.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
    }

    public static void showErrorDialog(final int statusCode, String reason, final Activity activity, final boolean finishActivityOnNetError) {
        // The boolean goes into the argument array as a Byte of 1 or 0.
        Object[] objArr = {new Integer(statusCode), reason, activity, new Byte(finishActivityOnNetError ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16350420)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16350420);
            return;
        }
        // With a null or finishing activity nothing happens at all: no dialog is shown and no
        // logout runs.
        if (activity != null && !activity.isFinishing()) {
            // The old dialog is dismissed before a new one is built, and any failure while
            // dismissing is ignored.
            if (!(errorDialog == null || !errorDialog.isShowing())) {
                try {
                    errorDialog.dismiss();
                } catch (Exception e) {
                }
            }
            String string = activity.getString(R.string.takeout_dialog_title_tips);
            String string2 = activity.getString(R.string.takeout_confirm);
            String string3 = activity.getString(R.string.dialog_btn_cancel);
            // This listener stays null unless the 401 branch or the fallback below assigns it.
            DialogInterface.OnClickListener onClickListener = null;
            // The cancel button reports a CANCEL login state for every status code.
            DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserLogoutManager.getInstance().notifyLoginState(UserLoginService.LoginState.CANCEL);
                }
            };
            int i = statusCode;
            // For example, with a 401 the positive label becomes the sign-in string and a tap
            // starts login from this activity.
            if (i == 401) {
                string2 = activity.getString(R.string.takeout_login_signin);
                onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserLogoutManager.getInstance();
                        BaseUserManager.startLogin(activity);
                    }
                };
            }
            // For any status other than 401, such as 500, the confirm button just dismisses
            // whatever dialog errorDialog holds at tap time, and if that field is already null the
            // resulting exception is swallowed.
            if (!TextUtils.isEmpty(string2) && onClickListener == null) {
                onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            NetworkErrorHandler.getErrorDialog().dismiss();
                        } catch (Exception e) {
                        }
                    }
                };
            }
            // The activity is checked again here, together with the activity stack count; if
            // either check fails, no dialog is tracked but logout below still runs.
            if (activity.isFinishing() || ActivityStackManager.getInstance().getActivityCount() <= 0) {
                errorDialog = null;
            } else {
                // The dialog is neither cancelable nor closed by an outside touch, so only its
                // buttons or a replacing call can end it.
                errorDialog = new CustomDialog.Builder(activity).setTitle(string).setMessage(reason).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(string2, onClickListener).setNegativeButton(string3, onClickListener2).show();
                // The owner is stored so the dismiss listener can finish this activity later.
                errorDialog.setOwnerActivity(activity);
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A dialog that has already been replaced in the field does nothing when
                        // it is dismissed, so it neither finishes its owner nor clears the newer
                        // dialog.
                        if (dialog == NetworkErrorHandler.getErrorDialog()) {
                            if (finishActivityOnNetError && NetworkErrorHandler.getErrorDialog().getOwnerActivity() != null) {
                                NetworkErrorHandler.getErrorDialog().getOwnerActivity().finish();
                            }
                            // Clearing the field stops a later call from dismissing a dialog that
                            // is already gone.
                            NetworkErrorHandler.setErrorDialog(null);
                        }
                    }
                });
            }
            // Logout runs after the dialog step for every status, including 401, and whether or
            // not a dialog was built.
            logout(activity, i, reason);
        }
    }

    public static Dialog getErrorDialog() {
        return errorDialog;
    }

    /**
     * Returns its argument so the caller can chain on the dialog that was just stored.
     */
    public static Dialog setErrorDialog(Dialog dialog) {
        errorDialog = dialog;
        return dialog;
    }
}
