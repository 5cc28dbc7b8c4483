// Stand-in for the Titans protocol SDK (com.sankuai.titans.protocol.utils): hands an event published by native code to every open web page.
package com.sankuai.titans.protocol.utils;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class PublishCenter {

    /** An open web container that passes events on to its page. */
    public interface Subscriber {
        void onPublish(String action, JSONObject data);
    }

    private static final PublishCenter INSTANCE = new PublishCenter();

    private final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static PublishCenter getInstance() {
        return INSTANCE;
    }

    public void subscribe(Subscriber subscriber) {
        if (subscriber != null) {
            subscribers.addIfAbsent(subscriber);
        }
    }

    public void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void publish(String action, JSONObject data) {
        if (action == null) {
            return;
        }
        for (Subscriber subscriber : subscribers) {
            subscriber.onPublish(action, data);
        }
    }
}
