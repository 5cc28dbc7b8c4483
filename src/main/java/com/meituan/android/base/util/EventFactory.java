package com.meituan.android.base.util;

import android.text.TextUtils;

import com.meituan.android.common.statistics.c_2;
import com.meituan.android.common.statistics.entity.c;
import com.meituan.android.common.statistics.entity.d;
import com.meituan.android.common.statistics.entity.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class EventFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * sendType 1 makes send() pick the call by z instead of passing the whole event in one call.
     */
    public static StatEvent createClickEvent(String cid, Map<String, Object> values) {
        Object[] args = {cid, values};
        ChangeQuickRedirect changeQuickRedirect = EventFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3203062)) {
            return (StatEvent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3203062);
        }
        StatEvent event = new StatEvent(cid, values);
        event.i = "click";
        event.z = e.CLICK;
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
        event.i = "view";
        event.z = e.PAGE_VIEW;
        event.sendType = 1;
        return event;
    }

    /**
     * In send(), sendType 0 (the default) passes the event in one call with identifier. sendType 1
     * dispatches on h and z, and any other value sends nothing.
     */
    public static class StatEvent extends c {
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
            c_3 = d.URGENT;
            D = cid;
            // A null map leaves the inherited B as it was instead of overwriting it.
            if (values != null) {
                B = values;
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
            this.identifier = com.meituan.android.common.statistics.utils.a.c(identifier);
            A = valLab;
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
            com.meituan.android.common.statistics.channel.b ins = c_2.i();
            // If c_2.i() returns null, the event is dropped without any error.
            if (ins == null) {
                return;
            }
            if (sendType == 0) {
                ins.u(identifier, this);
            } else if (sendType == 1) {
                // A non-empty h selects the grouped calls. If h is not an integer, the event still
                // takes this path with group -1.
                if (!TextUtils.isEmpty(h)) {
                    int group = -1;
                    // Any parse failure, including a number beyond the int range, leaves group at
                    // -1.
                    try {
                        group = Integer.parseInt(h);
                    } catch (Exception ex) {
                    }
                    // z values other than these four send nothing. Page view and disappear ignore
                    // group and D and use the same calls as the ungrouped branch.
                    if (z == e.CLICK) {
                        ins.z(identifier, D, B, A, group);
                    } else if (z == e.MODEL_VIEW) {
                        ins.H(identifier, D, B, A, group);
                    } else if (z == e.PAGE_VIEW) {
                        ins.L(identifier, A, B);
                    } else if (z == e.PAGE_DISAPPEAR) {
                        ins.K(identifier, A, B);
                    }
                } else {
                    if (z == e.CLICK) {
                        ins.y(identifier, D, B, A);
                    } else if (z == e.MODEL_VIEW) {
                        ins.G(identifier, D, B, A);
                    } else if (z == e.PAGE_VIEW) {
                        ins.L(identifier, A, B);
                    } else if (z == e.PAGE_DISAPPEAR) {
                        ins.K(identifier, A, B);
                    }
                }
            }
        }
    }
}
