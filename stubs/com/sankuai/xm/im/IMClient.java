// Stand-in for the XM (DaXiang) IM SDK client (com.sankuai.xm.im): keeps listeners, login and state; there is no IM server, so it never connects or receives messages.
package com.sankuai.xm.im;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.entry.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMClient {

    public interface ReceiveMessageListener {
        void onReceived(List<IMMessage> messages, boolean ack);
    }

    /** Connection events. */
    public interface o {
        /** Connected. */
        void e(long uid, String info, String message, String extra);

        /** Kicked out. */
        void b(long uid, int reason);

        /** Logged off. */
        void c(boolean result);

        /** Authentication failed. */
        void d(int code);

        /** Connection state changed. */
        void h(com.sankuai.xm.im.connection.b status);
    }

    private static final IMClient INSTANCE = new IMClient();

    private final Map<Short, List<ReceiveMessageListener>> receiveListeners = new HashMap<>();
    private final CopyOnWriteArrayList<o> connectListeners = new CopyOnWriteArrayList<>();
    private volatile String deviceId;
    private volatile String passport;
    private volatile String token;
    private volatile com.sankuai.xm.im.connection.b status = com.sankuai.xm.im.connection.b.NONE;
    private final CopyOnWriteArrayList<Session> sessions = new CopyOnWriteArrayList<>();

    public static IMClient x0() {
        return INSTANCE;
    }

    /** This client's device id: made once per process. */
    public synchronized String Q0() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /** A client switch the app turns on after init. */
    public void c2(boolean on) {
    }

    /** Logs in with a passport and token: they are kept and the client starts connecting. */
    public void i0(String passport, String token) {
        this.passport = passport;
        this.token = token;
        setStatus(com.sankuai.xm.im.connection.b.CONNECTING);
    }

    public String getPassport() {
        return passport;
    }

    public String getToken() {
        return token;
    }

    /** Listens for messages of one channel. */
    public void F1(short channel, ReceiveMessageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (receiveListeners) {
            List<ReceiveMessageListener> list = receiveListeners.get(channel);
            if (list == null) {
                list = new ArrayList<>();
                receiveListeners.put(channel, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public List<ReceiveMessageListener> getReceiveListeners(short channel) {
        synchronized (receiveListeners) {
            List<ReceiveMessageListener> list = receiveListeners.get(channel);
            return list == null ? new ArrayList<ReceiveMessageListener>() : new ArrayList<>(list);
        }
    }

    /** Listens for connection events. */
    public void A1(o listener) {
        if (listener != null) {
            connectListeners.addIfAbsent(listener);
        }
    }

    /** Logs off: the login is dropped and listeners hear of it. */
    public void logoff() {
        passport = null;
        token = null;
        for (o listener : connectListeners) {
            listener.c(true);
        }
        setStatus(com.sankuai.xm.im.connection.b.DISCONNECTED);
    }

    private void setStatus(com.sankuai.xm.im.connection.b newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        for (o listener : connectListeners) {
            listener.h(newStatus);
        }
    }

    /** The sessions the client holds (a copy); with no IM server, none arrive. */
    public List<Session> getAllSessions() {
        return new ArrayList<>(sessions);
    }
}
