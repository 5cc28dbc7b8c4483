/*
 * Base for vendor badge setters: subclasses implement setBadgeCount and can call
 * getLauncherActivityName to find this app's launcher activity.
 */
package com.sankuai.health.doctor.push.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public abstract class BadgeProvider {
    public abstract void setBadgeCount(Context context, int count);

    /**
     * Queries every MAIN/LAUNCHER activity and returns the class name of the first whose package
     * matches this app's package, ignoring case; returns null when none matches or the query
     * throws.
     */
    public String getLauncherActivityName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent startIntent = new Intent(Intent.ACTION_MAIN);
        startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            List<ResolveInfo> resolves = pm.queryIntentActivities(startIntent, 0);
            for (ResolveInfo ri : resolves) {
                if (ri.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    return ri.activityInfo.name;
                }
            }
        } catch (Exception e) {
            Log.e("badgeException", e.getMessage());
        }
        return null;
    }
}
