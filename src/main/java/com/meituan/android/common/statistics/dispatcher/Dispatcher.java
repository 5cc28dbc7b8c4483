package com.meituan.android.common.statistics.dispatcher;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public final class Dispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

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
}
