/*
 * Sends the badge count to the Huawei launcher's settings content provider with the "change_badge"
 * call, on a new background thread. Any failure clears enabled, so later calls on the same
 * instance return at once.
 */
package com.sankuai.health.doctor.push.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.sankuai.android.jarvis.Jarvis;

public class HuaweiBadgeProvider extends BadgeProvider {
    public boolean enabled = true;

    @Override
    public void setBadgeCount(final Context context, int count) {
        if (!enabled) {
            return;
        }

        // Bundle keys badgenumber and package are filled here; class is added on the worker
        // thread, since finding it queries the PackageManager.
        final Bundle bundle = new Bundle();
        bundle.putInt("badgenumber", count);
        bundle.putString("package", context.getPackageName());
        Jarvis.newThread("mtpush-huaweiBadge", new Runnable() {
            @Override
            public void run() {
                try {
                    if (context != null) {
                        bundle.putString("class", getLauncherActivityName(context));
                        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String) null, bundle);
                    }
                } catch (Throwable e) {
                    // Catching Throwable covers a missing launcher provider as well as any runtime
                    // failure.
                    enabled = false;
                }
            }
        }).start();
    }
}
