/*
 * Base settings a monitor can override. Every getter defaults to empty or null, which the
 * reporters treat as absent and replace with fallbacks.
 */
package com.sankuai.health.doctor.raptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * monitor config for all monitor
 */
public abstract class MonitorConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * get monitor name
     */
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7013554)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7013554);
        }
        return "";
    }

    /**
     * get Selectable handler
     */
    public Selectable getHandler() {
        // recordFailure receives this null handler unless a subclass overrides the method.
        return null;
    }

    /**
     * get monitor group
     */
    public String getGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10727392)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10727392);
        }
        return "";
    }
}
