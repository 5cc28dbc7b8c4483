/*
 * Connects a debug socket to a given URI and turns what arrives on it into callbacks for two
 * optional listeners. connect builds a SocketConfig and a SocketConnection, which binds this
 * object as its SocketEventListener, so every socket event comes back through onEvent. onEvent
 * maps lifecycle event names to integer codes for notifyStatus and hands updateBundle payloads to
 * dispatchMessage. In the other direction, sendLog emits showApplicationLog events numbered by the
 * shared messageIndex. Listeners are read at the moment an event arrives, so events that arrive
 * while a listener is unset are dropped.
 */
package com.sankuai.waimai.mach.assistant.socket;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.UUID;

import org.json.JSONObject;

public class DebugSocketClient implements SocketEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StatusListener statusListener;
    public MessageListener messageListener;
    public SocketConnection connection;
    /**
     * Sequence number stamped on each sent log; it starts at 0 and advances only after an emit
     * call returns without throwing.
     */
    public int messageIndex;

    public DebugSocketClient() {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch handles the
        // call and the rest of the body is skipped; the other guarded methods follow the same
        // pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2021638)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2021638);
            return;
        }
        messageIndex = 0;
    }

    public interface StatusListener {

        void onConnectSuccess();

        void onError();

        void onDisconnect();
    }

    public interface MessageListener {
        void onMessage(SocketMessage message, JSONObject data);
    }

    /**
     * The host URL is the text before the first ?, or the whole string if there is none; a URI
     * ending in ?token=abc yields the query token=abc&userId=mach_app_android. Each call replaces
     * the connection field with a new connection.
     */
    public void connect(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 9126840)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 9126840);
            return;
        }
        SocketConfig config = new SocketConfig();
        config.setHostUrl(uri.toString().split("\\?")[0]);
        config.setQuery(uri.getQuery() + "&userId=mach_app_android");

        connection = new SocketConnection(this, config);
        // 开始连接
        connection.connect();
    }

    /**
     * Codes come from onEvent; only 0 (connect), 2 (disconnect), 3 (error) and 4 (connect_error)
     * reach the listener, and every other code, such as 5 for connect_timeout, produces no
     * callback.
     */
    public final void notifyStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 6096542)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 6096542);
            return;
        }
        // 连接成功
        if (statusListener != null && status == 0) {
            statusListener.onConnectSuccess();
        }

        // 断开连接
        if (statusListener != null && status == 2) {
            statusListener.onDisconnect();
        }

        // 连接失败
        if (statusListener != null
                && (status == 3 || status == 4)) {
            statusListener.onError();
        }
    }

    /**
     * Passes both the parsed SocketMessage and the raw JSON, so a listener can read fields beyond
     * bundleUrl; with no listener, fromJson is not called and the payload is discarded.
     */
    public final void dispatchMessage(JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 6762876)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 6762876);
            return;
        }
        if (messageListener != null) {
            messageListener.onMessage(
                    SocketMessage.fromJson(data),
                    data
            );
        }
    }

    /**
     * Sends one showApplicationLog event whose payload holds a fresh UUID, the current index, type
     * info and the text. Nothing is sent without a connection or while it is not connected, and
     * any exception while building or sending is swallowed, so the index counts only sends that
     * completed.
     */
    public void sendLog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 7500409)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 7500409);
            return;
        }
        if (connection != null) {
            try {
                if (connection.isConnected()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", UUID.randomUUID().toString());
                    jsonObject.put("index", messageIndex);
                    jsonObject.put("type", "info");
                    jsonObject.put("data", message);
                    connection.emit("showApplicationLog", jsonObject);
                    messageIndex++;
                }
            } catch (Exception e) {
            }
        }
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    /**
     * Called by the binder's handlers for every bound name; names absent from the switch, such as
     * message and showApplicationLog, are ignored. For updateBundle, only a JSONObject in the
     * first argument is forwarded.
     */
    @Override
    public void onEvent(String name, Object... data) {
        if (PatchProxy.isSupport(new Object[]{name, data}, this, changeQuickRedirect, 2731620)) {
            PatchProxy.accessDispatch(new Object[]{name, data}, this, changeQuickRedirect, 2731620);
            return;
        }
        switch (name) {
            case "connect":
                notifyStatus(0);
                break;
            case "updateBundle":
                if (data != null && data.length > 0 && data[0] instanceof JSONObject) {
                    dispatchMessage((JSONObject) data[0]);
                }
                break;
            case "connect_error":
                notifyStatus(4);
                break;
            case "connect_timeout":
                notifyStatus(5);
                break;
            case "connecting":
                notifyStatus(1);
                break;
            case "disconnect":
                notifyStatus(2);
                break;
            case "error":
                notifyStatus(3);
                break;
            case "reconnect":
                notifyStatus(6);
                break;
            case "reconnect_attempt":
                notifyStatus(9);
                break;
            case "reconnect_error":
                notifyStatus(7);
                break;
            case "reconnect_failed":
                notifyStatus(8);
                break;
            case "reconnecting":
                notifyStatus(10);
                break;
        }
    }
}
