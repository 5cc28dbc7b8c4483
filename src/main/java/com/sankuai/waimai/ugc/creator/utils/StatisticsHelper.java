package com.sankuai.waimai.ugc.creator.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.c_2;
import com.meituan.android.common.statistics.entity.c;
import com.meituan.android.common.statistics.entity.e;
import com.meituan.android.common.statistics.utils.a;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {
    private static final String BID_DEFAULT = "waimai";
    private static final String EVENT_TYPE__CLICK = "click";
    private static final String EVENT_TYPE__VIEW = "view";

    /**
     * Any exception from the calls below is swallowed, so reporting never propagates a failure to
     * the caller.
     */
    public static void report(String pageType, Object position) {
        try {
            HashMap<String, Object> outinfo = new HashMap<>();
            c_2.U(a.c(position), outinfo);
            c_2.T(a.c(position), BID_DEFAULT);
            c_2.Q(a.c(position), pageType);
        } catch (Exception ignored) {
        }
    }

    public static EventBuilder clickEvent(@NonNull String eventType, @NonNull String eventName, @NonNull Object cid) {
        return new EventBuilder(e.CLICK, eventType)
                .setName(eventName)
                .setLabelFromObject(cid)
                ;
    }

    public static EventBuilder clickEventWithLabel(@NonNull String eventType, @NonNull String eventName, @NonNull String cid) {
        return new EventBuilder(e.CLICK, eventType)
                .setName(eventName)
                .setLabel(cid)
                ;
    }

    public static EventBuilder viewEvent(@NonNull String eventType, @NonNull String eventName, @NonNull Object cid) {
        return new EventBuilder(e.MODEL_VIEW, eventType)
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
        public c event;

        public EventBuilder(@NonNull e eventType, @NonNull String pageType) {
            event = new c();
            params = new HashMap<>();

            event.z = eventType;
            event.D = pageType;
        }

        /**
         * A null or empty map is ignored; on duplicate keys, later calls overwrite earlier values.
         */
        public EventBuilder putParams(Map<String, Object> params) {
            if (params != null && !params.isEmpty()) {
                this.params.putAll(params);
            }

            return this;
        }

        // 由传入对象生成 label
        public EventBuilder setLabelFromObject(Object cid) {
            this.label = a.c(cid);
            return this;
        }

        public String label;

        public EventBuilder setLabel(String cid) {
            this.label = cid;
            return this;
        }

        public EventBuilder setName(String name) {
            event.A = name;
            return this;
        }

        public void send() {
            send(BID_DEFAULT);
        }

        public void send(String bid) {
            // Returns early only when z is null, so a builder with no event type sends nothing.
            if (event != null && event.z == null) {
                return;
            }
            // An event typed e.MGE is dropped unless i is non-empty.
            if (e.MGE.equals(event.z) && TextUtils.isEmpty(event.i)) {
                return;
            }
            // The value stored in D by the constructor must be non-empty, or nothing is sent.
            if (TextUtils.isEmpty(event.D)) {
                return;
            }

            // An empty params map leaves B as it was.
            if (params.size() != 0) {
                event.B = params;
            }

            // 点击事件
            if (e.CLICK.equals(event.z) || (EVENT_TYPE__CLICK.equals(event.i) && !TextUtils.isEmpty(label))) {
                // The click branch does not require a label, unlike the view branch, which falls
                // through to t(event) when the label is empty.
                c_2.j(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).A(label, event.D, event.B, event.A, false);
            } else if ((e.MODEL_VIEW.equals(event.z) || EVENT_TYPE__VIEW.equals(event.i)) && !TextUtils.isEmpty(label)) {
                // 曝光事件
                c_2.j(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).G(label, event.D, event.B, event.A);
            } else {
                // 其他事件直接上报实体
                c_2.j(TextUtils.isEmpty(bid) ? BID_DEFAULT : bid).t(event);
            }

        }
    }
}
