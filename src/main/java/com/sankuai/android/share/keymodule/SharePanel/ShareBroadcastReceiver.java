/*
 * Shows a one-off toast over an activity when a local broadcast arrives with a message. The
 * activity is held through a weak reference so the registered receiver does not keep it alive. A
 * delivery to a live activity first unregisters the receiver from LocalBroadcastManager and then
 * reads the extras, so at most one toast results per registration.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.common.util.DensityUtils;
import com.sankuai.meituan.android.ui.widget.ToastBar;

import java.lang.ref.WeakReference;

public class ShareBroadcastReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    public WeakReference<Activity> activityRef;

    public ShareBroadcastReceiver(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 4787453)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 4787453);
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 1746510)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 1746510);
            return;
        }
        Activity activity = this.activityRef.get();
        // A collected or finishing activity gets no toast, and the receiver stays registered.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        if (intent == null) {
            return;
        }
        String msg = "";
        if (intent.hasExtra("message")) {
            msg = intent.getStringExtra("message");
        }
        boolean showBottom = false;
        if (intent.hasExtra("showBottom")) {
            showBottom = intent.getBooleanExtra("showBottom", false);
        }
        // An absent or empty message ends here after unregistering, so nothing is shown and later
        // broadcasts are ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastBar toast = new ToastBar(activity, msg, -1);
        // showBottom picks a bottom-centred toast lifted 50dp from the bottom; otherwise the toast
        // is centred with no margin.
        toast.setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                .setMargins(0, 0, 0, showBottom ? DensityUtils.dip2px(context, 50.0F) : 0).show();
    }
}
