/*
 * Turns incoming IM messages into alerts for the user. onReceived keeps only the newest message of
 * a batch and filters it with shouldShowPush. A background task then shows an in-app window when
 * the app is in the foreground, or a system notification otherwise. Both show paths handle two
 * kinds of message: category 5 messages, whose extension JSON is a PushPayload leading to a chat,
 * and category 4 data messages, whose bytes are a PopupMessage with its own target URL.
 * PushSwitchManager gates each kind.
 */
package com.sankuai.health.doctor.push;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.ActivityTracker;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.health.doctor.utils.ForegroundChecker;
import com.sankuai.health.doctor.utils.GsonUtils;
import com.sankuai.health.doctor.utils.MrnUris;
import com.sankuai.waimai.imbase.utils.IMMessageUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

import java.util.List;

public class PushMessageReceiver implements IMClient.ReceiveMessageListener {
    private static final String TAG = "MEDMessageReceive";
    /**
     * Passed unchanged to InnerPushWindow as its 5000 ms timing argument.
     */
    private static final long DELAY_TIME_OPEN_WINDOW = 5000L;

    @Override
    public void onReceived(List<IMMessage> messages, boolean ack) {
        if (messages != null && messages.size() > 0) {
            Log.d(TAG, "onReceived" + messages.size());
            //只处理最新的一条消息
            final IMMessage message = messages.get(messages.size() - 1);
            if (message != null && shouldShowPush(message)) {
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Foreground state is read again here, so the choice between window and
                        // notification reflects the state when the task runs, not when
                        // shouldShowPush checked it.
                        boolean isForeground = ForegroundChecker.isForeground();
                        if (!isForeground) {
                            //外部弹窗提醒
                            showOutPush(message);
                        } else {
                            // 内部弹窗提醒
                            showInnerPush(message);
                        }
                    }
                }, "receiveDXMsgInApp");
            }
        }
    }

    private boolean shouldShowPush(IMMessage message) {
        // A message whose sender uid equals the logged-in imUid is never shown, and neither is any
        // message while no login token exists.
        if (isSentByMe(message) || !LoginHelper.hasToken()) {
            return false;
        }

        boolean isForeground = ForegroundChecker.isForeground();
        if (isForeground) {
            Activity activity = ActivityTracker.getInstance().getCurrentPage();
            if (activity != null && activity instanceof DoctorRnActivity) {
                Uri uri = activity.getIntent().getData();
                String mrnEntryKey = uri.getQueryParameter(MrnUris.mrnEntryKey);
                String mrnComponentKey = uri.getQueryParameter(MrnUris.mrnComponentKey);
                // Only the chat screen of the RN activity can suppress a message; any other page
                // or activity falls through to true.
                if (mrnEntryKey.equals(MrnUris.chatEntry) && mrnComponentKey.equals(MrnUris.chatComponent)) {
                    String chatID = uri.getQueryParameter("chatID");
                    // The ids are compared as strings: a chatID query of 42 against a message chat
                    // id of 42 gives equal, so a message for the open chat raises no alert.
                    if (!chatID.equals(String.valueOf(message.getChatId()))){
                        Log.d(TAG, "shouldShowPush true, not in current chat");
                        return true;
                    } else {
                        Log.d(TAG, "shouldShowPush false, in current chat");
                        return false;
                    }
                }else {
                    Log.d(TAG, "shouldShowPush true, in other page");
                }
            }
        }
        return true;
    }

    private void showInnerPush(IMMessage message) {
        String messageText = getMessageText(message);
        String extension = message.getExtension();
        int pubCategory = message.getPubCategory();
        // Category 5 with an extension is a chat message. The title falls back to the payload's
        // cName when title is empty, and the window opens the chat URI built from the chat id,
        // peer uid, sessionId and inquiryId.
        if (!TextUtils.isEmpty(extension) && pubCategory == 5) {
            final PushPayload payload = GsonUtils.fromJson2(extension, PushPayload.class);
            if (payload != null) {
                Log.d(TAG, "showInnnerPush");
                String title = !TextUtils.isEmpty(payload.title) ? payload.title : payload.cName;
                // Switch type 17 gates chat alerts. When it is disabled the method returns before
                // the category 4 branch, which could not match here anyway because the category is
                // 5.
                if (!PushSwitchManager.getInstance().isEnabledFor(17)) {
                    return;
                }
                InnerPushWindow.showPushWindowUri(R.mipmap.ic_launcher, payload.cAvatarUrl, title, messageText,
                        DELAY_TIME_OPEN_WINDOW, MrnUris.buildChatUri(message.getChatId(), message.getPeerUid(), payload.sessionId, payload.inquiryId));
            }
        }
        if (pubCategory == 4 && message instanceof DataMessage) {
            DataMessage dataMessage = (DataMessage) message;
            if (dataMessage.getData() != null && dataMessage.getData().length > 0) {
                try {
                    // The data bytes are decoded as UTF-8 JSON. Decoding or parse failures are
                    // caught and only printed, so no window shows.
                    PopupMessage popupMessage = GsonUtils.fromJson2(new String(dataMessage.getData(), "utf-8"), PopupMessage.class);
                    if (popupMessage != null){
                        // popupType, which defaults to 1 in PopupMessage, selects the permission
                        // that isAllowed checks.
                        if (!PushSwitchManager.getInstance().isAllowed(popupMessage.popupType)){
                            return;
                        }
                        InnerPushWindow.showPushWindow(R.mipmap.ic_launcher, "", popupMessage.popupTitle, popupMessage.popupContent,
                                DELAY_TIME_OPEN_WINDOW, popupMessage.popupSkipUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showOutPush(IMMessage message) {
        String messageText = getMessageText(message);
        String extension = message.getExtension();
        int pubCategory = message.getPubCategory();
        // Works like showInnerPush, except that the chat alert goes through
        // showPushNotificationUri with no avatar, and that call drops it if the built URI is null.
        if (!TextUtils.isEmpty(extension) && pubCategory == 5) {
            final PushPayload payload = GsonUtils.fromJson2(extension, PushPayload.class);
            if (payload != null) {
                Log.d(TAG, "showOutPush");
                if (!PushSwitchManager.getInstance().isEnabledFor(17)) {
                    return;
                }

                String title = !TextUtils.isEmpty(payload.title) ? payload.title : payload.cName;
                PushNotifier.showPushNotificationUri(AppNavigator.getContext(), title, messageText,
                        MrnUris.buildChatUri(message.getChatId(),message.getPeerUid(),payload.sessionId,payload.inquiryId));
            }
        }
        if (pubCategory == 4 && message instanceof DataMessage) {
            DataMessage dataMessage = (DataMessage) message;
            if (dataMessage.getData() != null && dataMessage.getData().length > 0) {
                try {
                    PopupMessage popupMessage = GsonUtils.fromJson2(new String(dataMessage.getData(), "utf-8"), PopupMessage.class);
                    if (popupMessage != null){
                        if (!PushSwitchManager.getInstance().isAllowed(popupMessage.popupType)){
                            return;
                        }
                        // A null popupSkipUrl drops the notification; an empty one makes a tap
                        // reopen the current RN page.
                        PushNotifier.showPushNotification(AppNavigator.getContext(),popupMessage.popupTitle,popupMessage.popupContent,popupMessage.popupSkipUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getMessageText(IMMessage message) {
        return IMMessageUtils.getDisplayText(message);
    }

    private boolean isSentByMe(IMMessage message) {
        // Compares the sender uid with the logged-in account's imUid; a null message is never
        // counted as sent by this user.
        return message != null && AccountManager.getInstance().imUid == message.getFromUid();
    }
}
