package com.meituan.android.common.statistics.dispatcher;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Writes events given as JSON to their channel, and hands every event the channels queue to the
 * listeners whose EventFilter it matches, unless the config's rules (filter.EventFilter, under
 * the "data_sdk_" categories) keep it from them.
 */
public final class Dispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Map<EventListener, EventFilter> listeners = new ConcurrentHashMap<>();

    /**
     * INSTANCE is created when Holder is first used, not when Dispatcher loads. JVM class
     * initialization makes this thread-safe.
     */
    public static final class Holder{
        public static ChangeQuickRedirect changeQuickRedirect;
        public static Dispatcher INSTANCE = new Dispatcher();
    }

    public static Dispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Writes an event given as JSON to the channel named category (the default channel for null):
     * urgent events are sent at once, others with the next batch.
     */
    public void dispatch(String category, Priority priority, JSONObject options, JSONObject event) {
        if (event == null) {
            return;
        }
        if (priority == Priority.URGENT) {
            Statistics.getChannel(category).updateJson(event, options);
        } else {
            Statistics.getChannel(category).mergeJson(event, options);
        }
    }

    /**
     * listener is told of the events that filter matches from now on.
     */
    public void register(EventFilter filter, EventListener listener) {
        if (filter != null && listener != null) {
            listeners.put(listener, filter);
        }
    }

    public void unregister(EventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Hands a queued event (nm, val_cid, val_bid, nt, ...) of the category to the listeners.
     */
    public void notifyListeners(String category, JSONObject event) {
        if (event == null || listeners.isEmpty() || com.meituan.android.common.statistics.filter.EventFilter.matches(
                TextUtils.isEmpty(category) ? "" : "data_sdk_" + category, event.optString("nm"),
                event.optString("val_cid"), event.optString("val_bid"), event.optString("nt"))) {
            return;
        }
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put("evs", event);
        } catch (Exception ignored) {
            return;
        }
        for (Map.Entry<EventListener, EventFilter> entry : listeners.entrySet()) {
            if (entry.getValue().matches(category, wrapped)) {
                entry.getKey().onEvent(event);
            }
        }
    }
}
