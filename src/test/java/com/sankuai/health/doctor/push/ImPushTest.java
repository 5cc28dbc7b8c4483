/*
 * Drives the app's receive listener for IM channel 1052 with built data messages and checks what
 * the user sees. With no activity in the foreground a message becomes a system notification, and
 * over a chat page it becomes an in-app banner. Own messages and reminder types that are switched
 * off give nothing. Each test signs in and starts the app first so the listener exists; deliver
 * calls the newest listener and waits for the receive work before any assertion. Taps are read
 * from the notifications' immutable pending intents, whose saved intent targets UriProxyActivity
 * with the chat or popup URI as data.
 */
package com.sankuai.health.doctor.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.activity.UriProxyActivity;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.utils.MrnUris;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: IM messages of channel 1052 become an in-app banner in the foreground and a notification
 * in the background; category 5 opens the chat, category 4 its popup URL, and a tap goes through
 * UriProxyActivity to the router.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPushTest extends HandlersTestBase {

    @Before
    public void signedInStart() {
        signIn("5003", "7003");
        startApp();
    }

    /** As the IM SDK does: hands a batch to the channel-1052 listener this start registered. */
    private void deliver(IMMessage... messages) throws Exception {
        List<IMClient.ReceiveMessageListener> listeners = IMClient.x0().getReceiveListeners((short) 1052);
        // Only the newest listener on the channel is called, so a batch is handled once even if
        // more than one listener is registered.
        listeners.get(listeners.size() - 1).onReceived(Arrays.asList(messages), false);
        // The test waits for the work named receiveDXMsgInApp, so notifications and views are
        // checked only after the batch has been handled.
        awaitWork("receiveDXMsgInApp");
    }

    /**
     * Builds a category-5 chat message whose peer uid is always 34 and whose extension JSON
     * carries the title and the fixed session and inquiry ids s1 and i1; together with chatId
     * these are what the expected chat URI is built from.
     */
    private static IMMessage chat(long chatId, long fromUid, String title) {
        DataMessage message = new DataMessage();
        message.setPubCategory(5);
        message.setChatId(chatId);
        message.setPeerUid(34);
        message.setFromUid(fromUid);
        message.setData("请问药怎么吃".getBytes(StandardCharsets.UTF_8));
        // The title is joined into the JSON as is, so test titles must not contain quotes or
        // backslashes.
        message.setExtension("{\"title\":\"" + title + "\",\"sessionId\":\"s1\",\"inquiryId\":\"i1\"}");
        return message;
    }

    /**
     * Builds a category-4 message whose payload bytes are popup JSON holding the type, title,
     * content and the URL a tap should open.
     */
    private static IMMessage popup(int type, String url) {
        DataMessage message = new DataMessage();
        message.setPubCategory(4);
        message.setFromUid(1);
        message.setData(("{\"popupType\":" + type + ",\"popupTitle\":\"处方审核\",\"popupContent\":\"有新处方待审核\","
                + "\"popupSkipUrl\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
        return message;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent target(Notification notification) {
        // The immutability check comes first, so a notification built with a mutable pending
        // intent fails before its saved intent is read.
        assertTrue(notification.contentIntent.isImmutable());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void backgroundChatNotifiesNewestMessageWithItsChat() throws Exception {
        // Two messages arrive in one batch; only one notification results, and it carries the
        // second message's title and chat id 12, so the newest message wins.
        deliver(chat(11, 99, "李患者"), chat(12, 99, "张患者"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("张患者", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请问药怎么吃", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.getChannelId().startsWith("mtDoctorChannelId"));
        Intent tap = target(notification);
        assertEquals(UriProxyActivity.class.getName(), tap.getComponent().getClassName());
        // The expected data URI is rebuilt from chat id 12, peer uid 34 and the s1 and i1 ids from
        // the extension.
        assertEquals(MrnUris.buildChatUri(12, 34, "s1", "i1"), tap.getData());
    }

    @Test
    public void backgroundPopupNotifiesWithItsUrl() throws Exception {
        String url = "exampledoctor://doctor.example/web?url=https%3A%2F%2Fpage.example%2Frx";
        // The popup URL must come through unchanged as the notification's data.
        deliver(popup(3, url));

        Notification notification = notifications().get(0);
        assertEquals("处方审核", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Uri.parse(url), target(notification).getData());
    }

    @Test
    public void foregroundBannerSkipsTheOpenChatAndTapRoutesToTheOther() throws Exception {
        Intent chat12 = new Intent(Intent.ACTION_VIEW, MrnUris.buildChatUri(12, 34, "s1", "i1"));
        // A chat page for chat 12 is in the foreground, so incoming messages become banners
        // instead of notifications.
        DoctorRnActivity page = Robolectric.buildActivity(DoctorRnActivity.class, chat12).setup().get();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();

        deliver(chat(12, 99, "张患者"));
        // A message for the chat that is already open shows no banner.
        assertNull(decor.findViewById(R.id.txt_im_in_app_push_title));

        deliver(chat(13, 99, "赵患者"));
        TextView title = (TextView) decor.findViewById(R.id.txt_im_in_app_push_title);
        assertEquals("赵患者", title.getText().toString());
        // While a page is in the foreground no notification is posted either.
        assertTrue(notifications().isEmpty());

        View banner = InnerPushWindow.showing.get();
        // Clicking the banner removes it from the page and starts UriProxyActivity rather than the
        // chat page itself.
        banner.performClick();
        assertNull(decor.findViewById(R.id.txt_im_in_app_push_title));
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(UriProxyActivity.class.getName(), tap.getComponent().getClassName());

        // Launching the proxy with the tapped intent makes it start the routed chat intent for
        // chat 13, which must resolve to DoctorRnActivity, and then finish.
        UriProxyActivity proxy = Robolectric.buildActivity(UriProxyActivity.class, tap).setup().get();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(MrnUris.buildChatUri(13, 34, "s1", "i1"), routed.getData());
        assertEquals(DoctorRnActivity.class.getName(), app.getPackageManager().resolveActivity(routed, 0).activityInfo.name);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void ownMessageAndSwitchedOffTypesGiveNoPush() throws Exception {
        // The IM connection reported this user's uid.
        AccountManager.getInstance().imUid = 99;
        // fromUid 99 equals imUid, so the message counts as the user's own and no notification is
        // posted.
        deliver(chat(12, 99, "自己"));
        assertTrue(notifications().isEmpty());

        // The doctor turned chat reminders (type 17) and popup type 3 off.
        PreferenceUtils.getInstance().putString(app, "push_switch_config",
                "{\"noticeTypeConfigs\":[{\"type\":17,\"status\":0,\"subImType\":[3]}]}");
        // fromUid 98 is another user, but chat type 17 has status 0; popup type 3 is listed in
        // subImType of the same entry, so the popup is held back too.
        deliver(chat(12, 98, "张患者"));
        deliver(popup(3, "exampledoctor://doctor.example/web?url=x"));
        assertTrue(notifications().isEmpty());
    }
}
