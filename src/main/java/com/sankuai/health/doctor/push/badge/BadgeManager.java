/*
 * Sets the launcher icon badge count by choosing a vendor BadgeProvider from Build.MANUFACTURER on
 * every updateBadge call. One shared instance keeps the application context, and its notification
 * field is handed to the Xiaomi provider. An empty or unrecognised manufacturer yields no
 * provider, so the update is skipped.
 */
package com.sankuai.health.doctor.push.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class BadgeManager {
    public static BadgeManager instance;
    public Context context;
    /**
     * Used only by the Xiaomi provider, which does nothing while this is null.
     */
    public android.app.Notification notification;

    public BadgeManager(Context context) {
        // The application context keeps the shared instance from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking creates the instance once; later callers' contexts are ignored.
     */
    public static BadgeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Matches substrings of the lowercased manufacturer in the order huawei, xiaomi, vivo, oppo;
     * e.g. "HUAWEI" becomes "huawei" and gets a HuaweiBadgeProvider. A new provider is built each
     * call, so provider state such as Huawei's enabled flag does not carry over between updates.
     */
    public final BadgeProvider createProvider() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return null;
        }
        manufacturer = manufacturer.toLowerCase();
        if (manufacturer.contains("huawei")) {
            return new HuaweiBadgeProvider();
        }
        if (manufacturer.contains("xiaomi")) {
            return new XiaomiBadgeProvider(notification);
        }
        if (manufacturer.contains("vivo")) {
            return new VivoBadgeProvider();
        }
        if (manufacturer.contains("oppo")) {
            return new OppoBadgeProvider();
        }
        return null;
    }

    public void updateBadge(int count) {
        BadgeProvider provider = createProvider();
        if (provider == null) {
            return;
        }
        provider.setBadgeCount(context, count);
    }
}
