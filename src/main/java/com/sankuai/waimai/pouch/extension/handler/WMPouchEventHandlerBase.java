/*
 * Abstract base for event handlers. Its constructor seeds eventTriggerNames with a single
 * "defalutEventTriggerName" entry and caches the subclass's getEventName result in eventName.
 */
package com.sankuai.waimai.pouch.extension.handler;

import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class WMPouchEventHandlerBase
        implements WMPouchExtensionEventHandlerProtocol {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String eventName;

    public Map<String, String> eventTriggerNames;

    public abstract String getEventName();

    public WMPouchEventHandlerBase() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2335365)) {
            PatchProxy.accessDispatch(args, this, redirect, 2335365);
            return;
        }
        this.eventTriggerNames = new ArrayMap<String, String>();
        this.eventTriggerNames.put("defalutEventTriggerName", "defalutEventTriggerName");
        // This runs while the superclass is still being constructed, so subclass fields are not
        // yet set; getEventName must not depend on them.
        this.eventName = getEventName();
    }
}
