/*
 * Declares the older channel operations, and the interface and each of its methods are marked
 * @Deprecated. They cover cached parameter, channel and timestamp lookup, several sendEvent
 * variants, entity reporting and queue flushing. flushQueue receives the batch from
 * BatchScheduler.drainQueue: FlushTask passes that queue, possibly null, with a null JSON object
 * and withRetry set to true.
 */
package com.meituan.android.common.statistics.channel;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.entity.EventEntity;

import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

@Deprecated
public interface LegacyChannel {
    @Deprecated
    String getCachedParam(String key);

    @Deprecated
    String getChannel();

    @Deprecated
    long getLastTimestamp();

    @Deprecated
    void logEvent(String type, String key, Map<String, Object> map, String v, int persistent);

    @Deprecated
    void sendEvent(@NonNull String type, String key, Map<String, Object> map, String v, boolean immediate);

    @Deprecated
    void sendEventOnce(@NonNull String type, String key, Map<String, Object> map, String v, boolean immediate);

    @Deprecated
    void sendEventWithRetry(@NonNull String type, String key, Map<String, Object> map, String v, boolean immediate, boolean retry);

    @Deprecated
    void flushQueue(Queue<BatchScheduler.QueuedEvent> q, JSONObject json, boolean withRetry);

    @Deprecated
    void reportEntity(String url, EventEntity entity);

    @Deprecated
    void sendEventDelayed(@NonNull String type, String key, Map<String, Object> map, String v, int priority);

    @Deprecated
    void sendEventSync(@NonNull String type, String key, Map<String, Object> map, String v, boolean verbose);
}
