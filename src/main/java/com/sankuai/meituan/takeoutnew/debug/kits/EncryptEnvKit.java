/*
 * Flips a stored environment flag and restarts the app so the new value is read by a fresh
 * process. The flag lives in DebugStorage and defaults to true when nothing is stored; click reads
 * it, writes the inverse, reports it, shows a toast, and schedules restartApp two seconds later.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

public class EncryptEnvKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same text as the literal key used in click and isSwitchOpen; all three must stay identical
     * or the read and the write go to different entries.
     */
    public static final String envKey = "wm-tte-encrypt-env";

    private static void restartApp(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1744833)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 1744833);
            return;
        }
        // The launch intent is started first; killing the process before would leave nothing to
        // start it.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task with
            // any existing one cleared; if there is no launch intent the process is still killed.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launchIntent);
        }
        Process.killProcess(Process.myPid());
    }

    @Override
    public void click(final Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14937202)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14937202);
            return;
        }
        // Example: with no stored value original is true, so false is written and reported, and
        // the toast picks its first wording.
        boolean original = isSwitchOpen();
        DebugStorage.putBoolean(context, "wm-tte-encrypt-env", !original);
        callback.onSwitchChanged(!original);
        Toast.makeText(AppContextProvider.getContext(), "现在环境切换为" + (original ? "线下" : "线上") + "2s后自动重启", 1).show();
        // The restart is posted 2000 ms later rather than run at once, so the toast shown above
        // can be displayed before the process is killed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EncryptEnvKit.restartApp(context);
            }
        }, 2000);
    }

    @Override
    public boolean isSwitchOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12521972)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 12521972)).booleanValue();
        }
        return DebugStorage.getBoolean(AppContextProvider.getContext(), "wm-tte-encrypt-env", true);
    }
}
