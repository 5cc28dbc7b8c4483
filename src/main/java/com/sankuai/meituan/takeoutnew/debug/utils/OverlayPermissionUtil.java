/*
 * Asks the user to let the app held by DebugAppHolder draw over other apps. On API 23 and above,
 * if that permission is missing, requestOverlayPermission opens this package's overlay settings
 * screen through startSettingsIntent and shows a long toast. Below API 23 it does nothing.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugAppHolder;

public class OverlayPermissionUtil {
    /**
     * Hot-patch hook. A redirect reported by PatchProxy replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestOverlayPermission() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5065592)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5065592);
            return;
        }
        // Settings.canDrawOverlays and the overlay settings action exist only from API 23, so
        // older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(DebugAppHolder.getApp())) {
                startSettingsIntent(DebugAppHolder.getApp(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The toast appears right after settings is launched. It tells the user that some
                // phone models need the permission turned on by hand in app permission management.
                Toast.makeText(DebugAppHolder.getApp(), "有些手机型号需要自己去应用权限管理中开启", Toast.LENGTH_LONG).show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void startSettingsIntent(final Context context, final String action) {
        if (PatchProxy.isSupport(new Object[]{context, action}, null, changeQuickRedirect, 14216597)) {
            PatchProxy.accessDispatch(new Object[]{context, action}, null, changeQuickRedirect, 14216597);
            return;
        }
        // The "package:" URI points the settings screen at this app instead of a general list.
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is required because the context passed in is the Application, and a
        // non-Activity context cannot start an activity without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
