/*
 * Sends the count in a Bundle under "app_badge_count" through ContentResolver.call. On a launcher
 * without that provider the call throws, and every failure is only logged, so callers see no error
 * on any device.
 */
package com.sankuai.health.doctor.push.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Sets the badge through the Oppo launcher's badge content provider.
 */
public class OppoBadgeProvider extends BadgeProvider {

    @Override
    public void setBadgeCount(Context context, int count) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
        } catch (Throwable e) {
            Log.e("OppoBadge", e.toString());
        }
    }
}
