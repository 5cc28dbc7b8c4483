/*
 * Broadcasts the count together with this package and its launcher activity name, so the launcher
 * can find the icon. Nothing is sent when getLauncherActivityName gives null, and a failure to
 * send is only logged.
 */
package com.sankuai.health.doctor.push.badge;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Sets the badge through the Vivo launcher's broadcast, naming this app's launcher activity.
 */
public class VivoBadgeProvider extends BadgeProvider {

    @Override
    public void setBadgeCount(Context context, int count) {
        String launcher = getLauncherActivityName(context);
        if (launcher == null) {
            return;
        }
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launcher);
            // The count is passed as given; nothing here clamps it.
            intent.putExtra("notificationNum", count);
            // Vivo's launcher listens only for broadcasts flagged as coming from the app.
            intent.addFlags(0x01000000);
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            Log.e("VivoBadge", e.toString());
        }
    }
}
