/*
 * Hosts the login screens. onCreate inflates the layout, adjusts the window and shows
 * CaptchaLoginFragment in R.id.container, and the LoginNavigator methods swap that container
 * between CaptchaLoginFragment and PassportLoginFragment. A touch listener on the root container
 * hides the soft keyboard and drops focus whenever a touch reaches the container itself.
 * onActivityResult forwards results to a fragment tagged "sso" when one exists. Every method first
 * asks PatchProxy whether a replacement is registered and, if so, delegates to it instead of
 * running its body.
 */
package com.sankuai.health.doctor.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.login.fragment.CaptchaLoginFragment;
import com.sankuai.health.doctor.login.fragment.PassportLoginFragment;
import com.sankuai.health.doctor.utils.LogUtils2;

public class DoctorLoginActivity extends AppCompatActivity implements LoginNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used in hideKeyboard's failure message; it is assigned only in the constructor's
     * non-patched branch.
     */
    public String tag;

    public DoctorLoginActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16145430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16145430);
        } else {
            this.tag = "DoctorLoginActivity";
        }
    }

    private boolean onTouchOutside(ViewGroup viewGroup, View view, MotionEvent motionEvent) {
        Object[] objArr = {viewGroup, view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12295702)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12295702)).booleanValue();
        }
        // The container's window token is used, so no reference to the focused field is needed to
        // close the soft input.
        hideKeyboard(viewGroup);
        // Clearing focus stops the field from keeping its cursor; getCurrentFocus returns null
        // when nothing has focus, hence the check.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        // performClick runs the container's click handling, which a touch listener would otherwise
        // bypass. Returning true consumes the event, so the rest of the gesture keeps coming to
        // this listener.
        view.performClick();
        return true;
    }

    public final void hideKeyboard(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2196497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2196497);
            return;
        }
        // Any exception from looking up the service or hiding the keyboard is caught and logged
        // with the tag, so a failure never escapes into touch handling.
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e2) {
            LogUtils2.logInfo(this.tag, "hide soft input fail" + e2.getMessage());
        }
    }

    @Override
    public void showAltLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3421413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3421413);
            return;
        }
        // replace removes whatever fragment is in R.id.container, so only one login screen is
        // attached at a time; commit schedules the change rather than applying it at once.
        PassportLoginFragment passportLoginFragment = new PassportLoginFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, passportLoginFragment).commit();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1186705)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1186705);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Only a fragment added under the tag "sso" receives the result; the fragments this class
        // adds through replace carry no tag, so the lookup does not find them.
        if (getSupportFragmentManager().findFragmentByTag("sso") != null) {
            getSupportFragmentManager().findFragmentByTag("sso").onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9597268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9597268);
            return;
        }
        super.onCreate(bundle);
        // A window feature must be requested before setContentView, so this call comes first; the
        // window flag and system UI visibility values are applied before the first fragment is
        // shown.
        supportRequestWindowFeature(1);
        setContentView(R.layout.doctor_login_activity);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.login_activity_container);
        // The lambda captures viewGroup, so onTouchOutside gets the container for its window token
        // as well as the touched view.
        viewGroup.setOnTouchListener((view, motionEvent) -> onTouchOutside(viewGroup, view, motionEvent));
        getWindow().addFlags(67109376);
        getWindow().getDecorView().setSystemUiVisibility(9472);
        showLoginFragment();
    }

    @Override
    public void showLoginFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11313549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11313549);
            return;
        }
        // Each call creates a new CaptchaLoginFragment, so returning from showAltLogin starts from
        // a fresh instance rather than the earlier one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new CaptchaLoginFragment()).commit();
    }
}
