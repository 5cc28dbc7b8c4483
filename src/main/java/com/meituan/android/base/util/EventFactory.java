package com.meituan.android.base.util;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class EventFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * sendType 1 makes send() pick the call by eventType instead of passing the whole event in one call.
     */
    public static StatEvent createClickEvent(String cid, Map<String, Object> values) {
        Object[] args = {cid, values};
        ChangeQuickRedirect changeQuickRedirect = EventFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3203062)) {
            return (StatEvent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3203062);
        }
        StatEvent event = new StatEvent(cid, values);
        event.act = "click";
        event.eventType = EventType.CLICK;
        event.sendType = 1;
        return event;
    }

    public static StatEvent createPageViewEvent(String pageName, Map<String, Object> values) {
        Object[] args = {pageName, values};
        ChangeQuickRedirect changeQuickRedirect = EventFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10067885)) {
            return (StatEvent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10067885);
        }
        StatEvent event = new StatEvent(pageName, values);
        event.act = "view";
        event.eventType = EventType.PAGE_VIEW;
        event.sendType = 1;
        return event;
    }

    /**
     * In send(), sendType 0 (the default) passes the event in one call with identifier. sendType 1
     * dispatches on index and eventType, and any other value sends nothing.
     */
    public static class StatEvent extends EventEntity {
        public String identifier;
        public int sendType = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        public StatEvent(String cid, Map<String, Object> values) {
            Object[] args = {cid, values};
            ChangeQuickRedirect changeQuickRedirect = StatEvent.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12491229)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12491229);
                return;
            }
            level = Priority.URGENT;
            bid = cid;
            // A null map leaves the inherited valLab as it was instead of overwriting it.
            if (values != null) {
                valLab = values;
            }
        }

        /**
         * Returns this so calls can chain, for example createClickEvent(cid, map).withValue(id,
         * lab).send().
         */
        public StatEvent withValue(Object identifier, String valLab) {
            Object[] args = {identifier, valLab};
            ChangeQuickRedirect changeQuickRedirect = StatEvent.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 942710)) {
                return (StatEvent) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 942710);
            }
            this.identifier = AppUtils.getPageInfoKey(identifier);
            cid = valLab;
            return this;
        }

        /**
         * 发送埋点事件，有 groupId 时按分组发送
         */
        public void send() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = StatEvent.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15095733)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15095733);
                return;
            }
            ChannelManager ins = Statistics.getDefaultChannel();
            // If getDefaultChannel() returns null, the event is dropped without any error.
            if (ins == null) {
                return;
            }
            if (sendType == 0) {
                ins.addEvent(identifier, this);
            } else if (sendType == 1) {
                // A non-empty index selects the grouped calls. If index is not an integer, the event still
                // takes this path with group -1.
                if (!TextUtils.isEmpty(index)) {
                    int group = -1;
                    // Any parse failure, including a number beyond the int range, leaves group at
                    // -1.
                    try {
                        group = Integer.parseInt(index);
                    } catch (Exception ex) {
                    }
                    // eventType values other than these four send nothing. Page view and disappear
                    // ignore group and bid and use the same calls as the ungrouped branch.
                    if (eventType == EventType.CLICK) {
                        ins.sendLogWithPriority(identifier, bid, valLab, cid, group);
                    } else if (eventType == EventType.MODEL_VIEW) {
                        ins.saveLog(identifier, bid, valLab, cid, group);
                    } else if (eventType == EventType.PAGE_VIEW) {
                        ins.recordLog(identifier, cid, valLab);
                    } else if (eventType == EventType.PAGE_DISAPPEAR) {
                        ins.writeLog(identifier, cid, valLab);
                    }
                } else {
                    if (eventType == EventType.CLICK) {
                        ins.sendLogDeferred(identifier, bid, valLab, cid);
                    } else if (eventType == EventType.MODEL_VIEW) {
                        ins.sendExposure(identifier, bid, valLab, cid);
                    } else if (eventType == EventType.PAGE_VIEW) {
                        ins.recordLog(identifier, cid, valLab);
                    } else if (eventType == EventType.PAGE_DISAPPEAR) {
                        ins.writeLog(identifier, cid, valLab);
                    }
                }
            }
        }
    }
}
