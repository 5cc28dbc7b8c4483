/*
 * Checks three ways the app handles push traffic outside the IM channel. A push handed to the
 * handler the app gave the push SDK becomes a notification and a launcher badge broadcast. The
 * token broadcast reaches the receiver declared in the manifest. The change_notice_state broadcast
 * is parsed into PushSwitchManager, saved to preferences and applied to the notification channel.
 * The broadcast tests call idle() before asserting so that queued receivers have run.
 */
package com.sankuai.health.doctor.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dianping.base.push.pushservice.g;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.MainActivity;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: system push (the handler the app gives the push SDK, with the launcher badge), the push
 * token receiver the manifest declares, and the "change_notice_state" broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemPushTest extends HandlersTestBase {

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushBecomesNotificationAndSetsTheBadge() throws Exception {
        startApp();
        // The badge assertions below expect the broadcast form used when the manufacturer is this
        // one.
        ShadowBuild.setManufacturer("vivo");
        // As the push SDK does with a received push.
        JSONObject payload = new JSONObject("{\"title\":\"新消息\",\"content\":\"您有3条未读消息\",\"badgeNumShow\":3}");
        // The badge count 3 comes from badgeNumShow in the payload and ends up in the
        // notificationNum extra.
        g.d_3.handleMessage(app, "push-1", payload, 0, new Intent(app, MainActivity.class));

        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_push_white, notification.getSmallIcon().getResId());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The badge is taken as the last broadcast sent, after any sent during start.
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM", badge.getAction());
        assertEquals(3, badge.getIntExtra("notificationNum", -1));
    }

    @Test
    public void tokenBroadcastReachesTheDeclaredReceiver() {
        Intent token = new Intent("com.dianping.dpmtpush.RECEIVE_TOKEN").setPackage(app.getPackageName());
        // Resolving the intent first proves the receiver is declared for this action in this
        // package, not just reachable by a direct call.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(token, 0);
        assertEquals(MEDPushTokenReceiver.class.getName(), receivers.get(0).activityInfo.name);

        app.sendBroadcast(token);
        idle();
        // A non-empty log under this tag shows the receiver ran on the token.
        assertFalse(ShadowLog.getLogsForTag("med push receive token").isEmpty());
    }

    @Test
    public void noticeStateBroadcastUpdatesSwitchesAndChannel() {
        startApp();
        Intent bad = new Intent("change_notice_state").setPackage(app.getPackageName()).putExtra("data", "not json");
        app.sendBroadcast(bad);
        idle();
        // A payload that isn't JSON leaves the switch config unset.
        assertNull(PushSwitchManager.getInstance().getConfig());

        String settings = "{\"ringToneReminder\":{\"status\":1},\"vibrationReminder\":{\"status\":1},\"bannerReminder\":{\"status\":1}}";
        app.sendBroadcast(new Intent("change_notice_state").setPackage(app.getPackageName()).putExtra("data", settings));
        idle();
        assertTrue(PushSwitchManager.getInstance().isRingToneEnabled());
        // The raw JSON is saved under the same push_switch_config key that the IM push filter
        // reads.
        assertEquals(settings, PreferenceUtils.getInstance().getString(app, "push_switch_config", ""));
        NotificationChannel channel = null;
        // The last channel whose id starts with the prefix is kept, since only the prefix of the
        // id is fixed.
        for (NotificationChannel each : notificationManager().getNotificationChannels()) {
            channel = each.getId().startsWith("mtDoctorChannelId") ? each : channel;
        }
        // With all three reminders on, the channel must have high importance, a sound and
        // vibration.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertNotNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
    }
}
