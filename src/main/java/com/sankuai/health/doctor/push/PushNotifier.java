/*
 * Posts system notifications that open UriProxyActivity with a target URI when tapped. The two
 * public entry points take either a URL string or a Uri, and both end in postNotification. That
 * method builds the tap intent, applies the ring and vibration choices from PushSwitchManager, and
 * on Android 8+ registers the channel that NotificationChannelManager reports as current before
 * notifying. A null context or a null target stops either entry point before anything is posted.
 */
package com.sankuai.health.doctor.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.activity.UriProxyActivity;
import com.sankuai.health.doctor.utils.ActivityTracker;
import com.sankuai.waimai.foundation.utils.log.Logger;

public class PushNotifier {

    public static void showPushNotification(Context context, String title, String message, String uriString) {
        if (context == null || uriString == null) {
            return;
        }
        // An empty string becomes a null URI, which postNotification treats as a request to reopen
        // the current page.
        Uri uri = !TextUtils.isEmpty(uriString) ? Uri.parse(uriString) : null;
        postNotification(context, title, message, uri);
    }

    private static void postNotification(Context context, String title, String message, Uri uri) {
        Intent it = new Intent(context, UriProxyActivity.class);
        if (uri == null) {
            // Without a URI, a tap reopens the data URI of the visible RN activity. If another
            // activity is on top, the intent carries no data.
            Activity activity = ActivityTracker.getInstance().getCurrentPage();
            if (activity != null && activity instanceof DoctorRnActivity) {
                Log.d("MEDoutPushWindow", "showOutPushNotification: " + activity.getClass().getName());
                it.setData(activity.getIntent().getData());
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//不会重复打开
            }
        } else {
            it.setData(uri);
        }

        // All taps share request code 0, so equal intents reuse one PendingIntent with updated
        // extras, while differing data URIs give separate ones. FLAG_IMMUTABLE supplies the
        // mutability flag that Android 12+ requires.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (TextUtils.isEmpty(title)) {
            title= context.getString(R.string.app_name);
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent);

        builder.setSmallIcon(R.mipmap.ic_launcher);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/msgnotice");
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isAboveO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isAboveO) {
            builder.setChannelId(NotificationChannelManager.getInstance().getChannelId());
            // createNotificationChannel with an existing id keeps that channel's sound and
            // vibration, so the settings below take effect only when the id is new, for example
            // right after recreateChannel.
            NotificationChannel channel = new NotificationChannel(NotificationChannelManager.getInstance().getChannelId(), "mtDoctorChannelName", NotificationManager.IMPORTANCE_HIGH);
            if (PushSwitchManager.getInstance().isRingToneEnabled()) {
                channel.setSound(soundUri, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            } else {
                channel.setSound(null, null);
            }
            channel.enableLights(true);
            if (PushSwitchManager.getInstance().isVibrationEnabled()) {
                channel.setVibrationPattern(new long[]{0, 500});
            } else {
                channel.setVibrationPattern(null);
            }
            mNotificationManager.createNotificationChannel(channel);
        }else {
            // Before Android 8, sound and vibration are set on the notification itself, using the
            // same resource sound and the same 500 ms pattern.
            if (PushSwitchManager.getInstance().isRingToneEnabled()) {
                builder.setSound(soundUri);
            } else {
                builder.setSound(null);
            }
            if (PushSwitchManager.getInstance().isVibrationEnabled()) {
                builder.setVibrate(new long[]{0, 500});
            } else {
                builder.setVibrate(null);
            }
        }

        Notification notification = builder.build();
        // This assignment replaces any flags the builder set, leaving lights, alert-once and
        // cancel-on-tap.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        try {
            // The id is the current millisecond time cut to an int, so notifications posted in
            // different milliseconds stack instead of replacing each other. Failures from notify
            // are logged, not thrown.
            mNotificationManager.notify((int) System.currentTimeMillis(), notification);
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    public static void showPushNotificationUri(Context context, String title, String message, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        postNotification(context, title, message, uri);
    }

}
