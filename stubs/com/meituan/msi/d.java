// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi): its key-value storage (in memory) and its event bus (in process).
package com.meituan.msi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    /** Name given as publisher for events published from native code. */
    public static final String NATIVE_PUBLISHER = "native";

    private static final ConcurrentHashMap<String, String> STORAGE = new ConcurrentHashMap<>();

    private static final class Subscription {
        final String event;
        final String busName;
        final com.meituan.msi.event.b listener;

        Subscription(String event, String busName, com.meituan.msi.event.b listener) {
            this.event = event;
            this.busName = busName;
            this.listener = listener;
        }
    }

    private static final CopyOnWriteArrayList<Subscription> SUBSCRIPTIONS = new CopyOnWriteArrayList<>();

    /** Stored value of a key, or null. */
    public static String a(String key) {
        return key == null ? null : STORAGE.get(key);
    }

    /** Removes a key. */
    public static void d(String key) {
        if (key != null) {
            STORAGE.remove(key);
        }
    }

    /** Subscribes to an event on a bus. */
    public static void f(String event, String busName, com.meituan.msi.event.b listener) {
        if (event == null || listener == null) {
            return;
        }
        SUBSCRIPTIONS.add(new Subscription(event, busName, listener));
    }

    /**
     * Publishes an event on a bus: every subscriber of that event on that bus hears it at once, on
     * this thread, and so do open web pages once the MSI-KNB bridge is registered. The last flag is
     * kept by the real bus; here it changes nothing.
     */
    public static void c(String event, String busName, JsonObject data, boolean flag) {
        if (event == null) {
            return;
        }
        List<Subscription> matched = new ArrayList<>();
        for (Subscription subscription : SUBSCRIPTIONS) {
            if (subscription.event.equals(event) && equalsOrBothNull(subscription.busName, busName)) {
                matched.add(subscription);
            }
        }
        for (Subscription subscription : matched) {
            subscription.listener.a(event, busName, data, NATIVE_PUBLISHER);
        }
        if (com.meituan.android.msi.knb.event.a.a().isRegistered()) {
            try {
                com.sankuai.titans.protocol.utils.PublishCenter.getInstance().publish(event,
                        data == null ? null : new org.json.JSONObject(data.toString()));
            } catch (org.json.JSONException ignored) {
                // JsonObject text is always valid JSON.
            }
        }
    }

    private static boolean equalsOrBothNull(String x, String y) {
        return x == null ? y == null : x.equals(y);
    }
}
