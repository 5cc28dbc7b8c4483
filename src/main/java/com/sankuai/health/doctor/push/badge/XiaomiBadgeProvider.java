/*
 * Sets the badge count by reflection: it reads the notification's "extraNotification" field and
 * calls setMessageCount(int) on it; the context argument is not used.
 */
package com.sankuai.health.doctor.push.badge;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XiaomiBadgeProvider extends BadgeProvider {
    public Notification notification;

    public XiaomiBadgeProvider(Notification notification) {
        this.notification = notification;
    }

    @Override
    public void setBadgeCount(Context context, int count) {
        // Without a notification to attach the count to, nothing is set.
        if (notification == null) {
            return;
        }
        try {
            // Looks the field up on the notification's runtime class; a missing field or method,
            // or denied access, throws and is caught and logged below.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Throwable e) {
            Log.e("XiaomiHomeBadge", e.toString());
        }
    }
}
