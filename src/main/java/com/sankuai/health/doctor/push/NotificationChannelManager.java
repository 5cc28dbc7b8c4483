/*
 * Manages the Android 8+ notification channel that push notifications post to, and keeps its
 * sound, vibration and importance in step with PushSwitchManager. The platform keeps a channel's
 * sound and vibration once it exists, so a settings change deletes every channel whose id contains
 * mtDoctorChannelId and creates a new one whose id ends with the current millisecond time.
 * getChannelId finds the live id by asking the system rather than reading the field, so
 * PushNotifier picks up the newest channel. ensureChannel moves installs that still hold the bare
 * fixed id onto a timestamped channel. Below Android 8 each method returns early or returns the
 * base id.
 */
package com.sankuai.health.doctor.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.shangou.stone.util.CollectionUtils;

import java.util.List;

public class NotificationChannelManager {
    /**
     * Starts as the bare base id, and each recreateChannel call replaces it with the timestamped
     * id it creates.
     */
    private String channelId;
    private static NotificationChannelManager instance;

    public NotificationChannelManager() {
        channelId = "mtDoctorChannelId";
    }

    /**
     * Lazily creates one shared instance. It is synchronized so that two concurrent first calls
     * cannot build two instances.
     */
    public static synchronized NotificationChannelManager getInstance() {
        if (instance == null) {
            instance = new NotificationChannelManager();
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getChannelId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "mtDoctorChannelId";
        }
        NotificationManager notificationManager = (NotificationManager) AppNavigator.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notifyChannelList = notificationManager.getNotificationChannels();
        if (!CollectionUtils.isEmpty(notifyChannelList)){
            // Returns the first registered id that contains the base string, which matches both
            // the bare id and a timestamped one such as mtDoctorChannelId12345. With no match it
            // falls back to the bare id.
            for (NotificationChannel channel : notifyChannelList) {
                if (channel != null) {
                    String id = channel.getId();
                    if (!TextUtils.isEmpty(id) && id.contains("mtDoctorChannelId")) {
                        return id;
                    }
                }
            }
        }
        return "mtDoctorChannelId";
    }

    public void recreateChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) AppNavigator.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notifyChannelList = notificationManager.getNotificationChannels();
        if (!CollectionUtils.isEmpty(notifyChannelList)) {
            for (NotificationChannel channel : notifyChannelList) {
                if (channel != null) {
                    String id = channel.getId();
                    if (!TextUtils.isEmpty(id) && id.contains("mtDoctorChannelId")) {
                        // Deletes every matching channel so that only the channel created below
                        // remains.
                        notificationManager.deleteNotificationChannel(id);
                    }
                }
            }
        }
        channelId = "mtDoctorChannelId" + System.currentTimeMillis();
        // Importance is HIGH when the switch reports on, and DEFAULT otherwise.
        int importance = !PushSwitchManager.getInstance().isSwitchOn() ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, "mtDoctorChannelName", importance);
        if (PushSwitchManager.getInstance().isRingToneEnabled()) {
            Uri soundUri = Uri.parse("android.resource://" + AppNavigator.getContext().getPackageName() + "/raw/msgnotice");
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
        } else {
            channel.setSound(null, null);
        }
        if (PushSwitchManager.getInstance().isVibrationEnabled()) {
            channel.enableVibration(true);
            // The pattern is no delay, then 500 ms of vibration.
            channel.setVibrationPattern(new long[]{0, 500});
        } else {
            channel.enableVibration(false);
        }
        notificationManager.createNotificationChannel(channel);
    }

    public void ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) AppNavigator.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notifyChannelList = notificationManager.getNotificationChannels();
        // With no channels registered, nothing is created here, and the first channel then comes
        // from PushNotifier when it first posts.
        if (CollectionUtils.isEmpty(notifyChannelList)) {
            return;
        }
        // 存在旧的固定ID渠道时重新创建渠道
        boolean needRecreate = false;
        for (NotificationChannel channel : notifyChannelList) {
            if (channel != null) {
                String id = channel.getId();
                if (!TextUtils.isEmpty(id) && "mtDoctorChannelId".equals(id)) {
                    needRecreate = true;
                    break;
                }
            }
        }
        if (needRecreate) {
            recreateChannel();
        }
    }
}
