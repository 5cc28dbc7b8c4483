/*
 * Builds analytics events and hands them to the Statistics library. report tags a page, found
 * through a key derived from an object, with an empty value map, the default channel and a page
 * type, and ignores any exception. The factory methods create an EventBuilder, store the event
 * name in cid and set a label. Callers then add params and call send, which validates the event,
 * attaches the params and picks click logging, exposure or a plain add on a channel.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {
    /**
     * Channel name used by report, by send(), and by send(bid) whenever bid is null or empty.
     */
    private static final String BID_DEFAULT = "waimai";
    private static final String EVENT_TYPE__CLICK = "click";
    private static final String EVENT_TYPE__VIEW = "view";

    /**
     * The page key is computed from position for each of the three calls. An exception from any
     * call skips the calls after it.
     */
    public static void report(String pageType, Object position) {
        try {
            HashMap<String, Object> outinfo = new HashMap<>();
            Statistics.setValLab(AppUtils.getPageInfoKey(position), outinfo);
            Statistics.setChannel(AppUtils.getPageInfoKey(position), BID_DEFAULT);
            Statistics.setCid(AppUtils.getPageInfoKey(position), pageType);
        } catch (Exception ignored) {
        }
    }

    /**
     * The label comes from getPageInfoKey(cid). The clickEventWithLabel variant below uses the cid
     * string as the label unchanged.
     */
    public static EventBuilder clickEvent(@NonNull String eventType, @NonNull String eventName, @NonNull Object cid) {
        return new EventBuilder(EventType.CLICK, eventType)
                .setName(eventName)
                .setLabelFromObject(cid)
                ;
    }

    public static EventBuilder clickEventWithLabel(@NonNull String eventType, @NonNull String eventName, @NonNull String cid) {
        return new EventBuilder(EventType.CLICK, eventType)
                .setName(eventName)
                .setLabel(cid)
                ;
    }

    /**
     * Typed MODEL_VIEW, so send reports an exposure only when the derived label is non-empty.
     * Otherwise the event is added through addEventDefault.
     */
    public static EventBuilder viewEvent(@NonNull String eventType, @NonNull String eventName, @NonNull Object cid) {
        return new EventBuilder(EventType.MODEL_VIEW, eventType)
                .setName(eventName)
                .setLabelFromObject(cid)
                ;
    }

    /**
     * 埋点事件构建器
     */
    public static class EventBuilder {
        @NonNull
        public HashMap<String, Object> params;
        @NonNull
        public EventEntity event;

        /**
         * pageType goes into event.bid, not into the channel name. send drops the event when
         * pageType is empty.
         */
        public EventBuilder(@NonNull EventType eventType, @NonNull String pageType) {
            event = new EventEntity();
            params = new HashMap<>();

            event.eventType = eventType;
            event.bid = pageType;
        }

        /**
         * Merges into the existing map, and later keys overwrite earlier ones. For example, {a:1}
         * merged with {a:2,b:3} gives {a:2,b:3}. A null or empty argument changes nothing.
         */
        public EventBuilder putParams(Map<String, Object> params) {
            if (params != null && !params.isEmpty()) {
                this.params.putAll(params);
            }

            return this;
        }

        // 由传入对象生成 label
        public EventBuilder setLabelFromObject(Object cid) {
            this.label = AppUtils.getPageInfoKey(cid);
            return this;
        }

        /**
         * Stays null until setLabel or setLabelFromObject runs, and the last of those calls wins.
         */
        public String label;

        public EventBuilder setLabel(String cid) {
            this.label = cid;
            return this;
        }

        /**
         * The name is stored in event.cid and passed to sendLog and sendExposure as their last
         * event argument.
         */
        public EventBuilder setName(String name) {
            event.cid = name;
            return this;
        }

        public void send() {
            send(BID_DEFAULT);
        }

        /**
         * bid only selects the channel. For example, send(null) and send("") both go to the
         * "waimai" channel.
         */
        public void send(String bid) {
            // Returns early only when eventType is null, so a builder with no event type sends nothing.
            if (event != null && event.eventType == null) {
                return;
            }
            // An event typed MGE is dropped unless act is non-empty.
            if (EventType.MGE.equals(event.eventType) && TextUtils.isEmpty(event.act)) {
                return;
            }
            // The value stored in bid by the constructor must be non-empty, or nothing is sent.
            if (TextUtils.isEmpty(event.bid)) {
                return;
            }

            // An empty params map leaves valLab as it was.
            if (params.size() != 0) {
                // The map reference itself is assigned, so valLab shares the builder's params map.
                event.valLab = params;
            }

            // 点击事件
            if (EventType.CLICK.equals(event.eventType) || (EVENT_TYPE__CLICK.equals(event.act) && !TextUtils.isEmpty(label))) {
                // The click branch does not require a label, unlike the view branch, which falls
                // through to addEventDefault(event) when the label is empty.
                Statistics.getChannel(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).sendLog(label, event.bid, event.valLab, event.cid, false);
            } else if ((EventType.MODEL_VIEW.equals(event.eventType) || EVENT_TYPE__VIEW.equals(event.act)) && !TextUtils.isEmpty(label)) {
                // 曝光事件
                Statistics.getChannel(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).sendExposure(label, event.bid, event.valLab, event.cid);
            } else {
                // 其他事件直接上报实体
                Statistics.getChannel(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).addEventDefault(event);
            }

        }
    }
}
