/*
 * Builds and posts one notification for each push received. handleMessage makes sure the "push"
 * channel exists on Android 8 and later, fills a builder from the subclass's icon and colour
 * resources and from the payload, and attaches the tap intent. It then lets handlePushExtras
 * change the builder and posts the result. The hash of the message id serves as both the
 * PendingIntent request code and the notification id.
 */
package com.talmetia.android.wrapper.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.dianping.base.push.pushservice.PushMessageHandler;

import org.json.JSONObject;

/**
 * Turns a received push into a system notification. Subclasses give the icons and colour, and
 * may add to the notification in handlePushExtras before it is shown.
 */
public abstract class BasePushHandler implements PushMessageHandler {
    /**
     * Also used as the channel's user-visible name.
     */
    public static final String CHANNEL_ID = "push";

    public final Context context;

    public BasePushHandler(Context context) {
        // Keeping the application context avoids holding an Activity beyond its life; the given
        // context is the fallback when no application context is returned.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract int getSmallIconRes();

    public abstract int getColorRes();

    public abstract int getLargeIconRes();

    /** Small icon used from Android 5.0 on, where it must be a white shape. */
    public abstract int getDrawableRes();

    /**
     * Runs after the title, text and tap intent are set and before build, so whatever it changes
     * shows in the posted notification.
     */
    public void handlePushExtras(NotificationCompat.Builder notificationBuilder, String nId, JSONObject pushJsonObject, int pushFrom, Intent intent) {
    }

    /** The payload's "title" and "content" become the notification's title and text. */
    @Override
    public void handleMessage(Context ctx, String messageId, JSONObject payload, int pushFrom, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created once; later pushes find it and skip this step.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Build.VERSION.SDK_INT >= 21 ? getDrawableRes() : getSmallIconRes())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIconRes()))
                .setColor(ContextCompat.getColor(context, getColorRes()))
                .setAutoCancel(true);
        if (payload != null) {
            // optString gives an empty string for a missing key, so a payload without a title
            // still produces a notification.
            builder.setContentTitle(payload.optString("title")).setContentText(payload.optString("content"));
        }
        if (intent != null) {
            // FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT lets a repeated request code
            // replace the earlier intent's extras.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, messageId == null ? 0 : messageId.hashCode(), intent, flags));
        }
        handlePushExtras(builder, messageId, payload, pushFrom, intent);
        // The same message id gives the same notification id, so a repeated push replaces the one
        // shown; every null id maps to 0, so such pushes replace each other.
        NotificationManagerCompat.from(context).notify(messageId == null ? 0 : messageId.hashCode(), builder.build());
    }
}
