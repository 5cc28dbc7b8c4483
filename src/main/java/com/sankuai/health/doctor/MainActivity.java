/*
 * Splash screen that holds app start until privacy consent exists, then routes to home or login
 * after a fixed delay. If consent is already recorded, onCreate calls scheduleLaunch right away.
 * Otherwise it shows a PrivacyAgreementDialog whose agree callback reaches scheduleLaunch through
 * continueAfterPrivacy. scheduleLaunch refreshes AppConfigCenter and posts goToLoginOrHome 2000 ms
 * later under the "login" tag, which onDestroy passes to AsyncExecutor.cancel.
 */
package com.sankuai.health.doctor;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.bridge.horn.AppConfigCenter;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.login.LoginUtils;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.health.doctor.widget.PrivacyAgreementDialog;

public class MainActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PrivacyAgreementDialog privacyDialog;

    private void goToLoginOrHome() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10322032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10322032);
            return;
        }
        // Both a stored token and a logged-in account are needed to take the restartApp route; if
        // either is missing, the user is sent to the login screen.
        if (LoginHelper.hasToken() && AccountManager.getInstance().isLoggedIn()) {
            LoginUtils.restartApp(this);
        } else {
            AppNavigator.startLoginActivity(this);
        }
        // Finishing in both branches removes the splash from the back stack, so going back from
        // the next screen does not return here.
        finish();
    }

    public final void scheduleLaunch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14258051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14258051);
            return;
        }
        AppConfigCenter.getInstance().refresh();
        // The 2000 ms delay keeps the splash visible, and the "login" tag is the same one
        // onDestroy cancels.
        AsyncExecutor.postDelayed(() -> goToLoginOrHome(), 2000, "login");
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3242365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3242365);
            return;
        }
        super.onCreate(bundle);
        getWindow().addFlags(67109376);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        setContentView(R.layout.activity_main);
        if (PrivacyAgreementDialog.isPrivacyAgreed()) {
            scheduleLaunch();
        } else {
            Application app = getApplication();
            this.privacyDialog = new PrivacyAgreementDialog();
            this.privacyDialog.showDialog(this, "splash_privacy");
            this.privacyDialog.setAgreeListener(new PrivacyAgreementDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    // When the application is a MainApplication, its l() is called before
                    // launching; any other Application skips that call.
                    Application application = app;
                    if (application instanceof MainApplication) {
                        ((MainApplication) application).l();
                    }
                    MainActivity.continueAfterPrivacy(MainActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1231450)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1231450);
            return;
        }
        AsyncExecutor.cancel("login");
        super.onDestroy();
    }

    /**
     * Static bridge used by the dialog callback; it only calls scheduleLaunch, so consent leads
     * into the same delayed routing as the already-agreed path.
     */
    public static void continueAfterPrivacy(MainActivity activity) {
        activity.scheduleLaunch();
    }
}
