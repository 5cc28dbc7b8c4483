/*
 * Ties one debug socket connection to a bundle name. The constructor wraps callbacks in a status
 * listener and a message listener, attaches both to a new DebugSocketClient, and connects to the
 * given url at once. Connection state changes go to renderListener and every incoming message goes
 * to errorListener, each tagged with bundleName. Both targets are set after construction through
 * the setters, and any event that arrives while its target is null is ignored. sendMessage passes
 * text out through the socket's sendLog.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.socket.DebugSocketClient;
import com.sankuai.waimai.mach.assistant.socket.SocketMessage;

import org.json.JSONObject;

public class SocketSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleName;
    public MPPlaygroundRenderDelegate.MessageListener errorListener;
    public DebugSocketClient.MessageListener messageListener;
    public MPPlaygroundRenderDelegate.ConnectListener renderListener;
    public DebugSocketClient socket;
    public DebugSocketClient.StatusListener socketListener;
    public String url;

    /**
     * Construction starts the connection, so a session is live, or failing, as soon as it exists.
     * There is no separate connect step.
     */
    public SocketSession(String bundleName, String url) {
        Object[] objArr = {bundleName, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10085178)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10085178);
            return;
        }
        // Forwards socket connection state to the render listener, tagged with the bundle name
        this.socketListener = new DebugSocketClient.StatusListener() {
            @Override
            public void onError() {
                if (SocketSession.this.renderListener != null) {
                    SocketSession.this.renderListener.onConnectError(SocketSession.this.bundleName);
                }
            }

            @Override
            public void onConnectSuccess() {
                if (SocketSession.this.renderListener != null) {
                    SocketSession.this.renderListener.onConnectSuccess(SocketSession.this.bundleName);
                }
            }

            @Override
            public void onDisconnect() {
                if (SocketSession.this.renderListener != null) {
                    SocketSession.this.renderListener.onDisconnect(SocketSession.this.bundleName);
                }
            }
        };
        // Forwards each received message together with its JSON payload, without filtering by
        // message type.
        this.messageListener = new DebugSocketClient.MessageListener() {
            @Override
            public void onMessage(SocketMessage socketMessage, JSONObject jSONObject) {
                if (SocketSession.this.errorListener != null) {
                    SocketSession.this.errorListener.onReceived(SocketSession.this.bundleName, socketMessage, jSONObject);
                }
            }
        };
        // The fields are assigned before connect, so callbacks fired by the connection read the
        // final bundleName.
        this.bundleName = bundleName;
        this.url = url;
        DebugSocketClient debugSocketClient = new DebugSocketClient();
        this.socket = debugSocketClient;
        // Both listeners are attached before connect so the client has them in place for the first
        // status event.
        debugSocketClient.setStatusListener(this.socketListener);
        this.socket.setMessageListener(this.messageListener);
        this.socket.connect(Uri.parse(this.url));
    }

    /**
     * Relies on the socket the constructor created. Text is sent through sendLog over that same
     * connection.
     */
    public void sendMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1801579)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1801579);
        } else {
            this.socket.sendLog(str);
        }
    }

    public void setRenderListener(MPPlaygroundRenderDelegate.ConnectListener connectListener) {
        this.renderListener = connectListener;
    }

    public void setErrorListener(MPPlaygroundRenderDelegate.MessageListener messageListener) {
        this.errorListener = messageListener;
    }
}
