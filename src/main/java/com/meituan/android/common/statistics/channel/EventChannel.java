/*
 * Declares the event-reporting operations a statistics channel offers: recording and immediate
 * sending, ad and entity events, building exposure entities, validity and block checks, and common
 * and per-event parameters. It holds no state or behaviour; StatisticsChannel joins it with
 * LegacyChannel, JsonAppender and JsonMerger into one type.
 */
package com.meituan.android.common.statistics.channel;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.ad.AdData;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureEntity;

import java.util.Map;

public interface EventChannel {

    public void recordEvent(@NonNull String type, @NonNull String key, Map<String, Object> map);

    public void sendEventNow(@NonNull String type, String key, Map<String, Object> map, String bid,
            boolean isAdType);

    public void logEvent(String type, String key, Map<String, Object> map, String bid);

    @Deprecated
    public void recordLegacyEvent(@NonNull String type, Map<String, Object> map);

    @Deprecated
    public void sendRawEvent(@NonNull String type, String key, Map<String, Object> map);

    @Deprecated
    public void sendLegacyEvent(@NonNull String appName, String d, Map<String, Object> val, String cid);

    /**
     * Varargs, so callers may pass zero, one or many keys.
     */
    public void removeKeys(String... key);

    public void sendAdEvent(@NonNull String type, String key, Map<String, Object> map, String bid,
            EventType priority, AdData adData, boolean isAdType);

    public void sendEntity(@NonNull String priority, EventEntity entity);

    // 封装曝光信息
    ExposureEntity createExposure(String action, String type, Map<String, Object> dataMap, String appName,
                                  String cid);

    void sendEntityEvent(@NonNull String appName, Map<String, Object> dataMap, Priority priority);

    @Deprecated
    Map<String, String> getCommonParams();

    boolean isValidEvent(String eventCategory, Map<String, Object> map);

    @Deprecated
    boolean isBlocked(String category);

    public String getChannelId();

    Map<String, Object> getEventParams(String args);
}
