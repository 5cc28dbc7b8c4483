package com.sankuai.health.doctor.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;

    /**
     * Does nothing when the activity is null or finishing; otherwise keeps it and passes its
     * fragment manager and str to show.
     */
    public final void showDialog(FragmentActivity fragmentActivity, String str) {
        Object[] objArr = {fragmentActivity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6832746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6832746);
        } else if (fragmentActivity == null || fragmentActivity.isFinishing()) {
        } else {
            this.activity = fragmentActivity;
            super.show(fragmentActivity.getSupportFragmentManager(), str);
        }
    }
}
