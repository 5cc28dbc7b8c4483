/*
 * Event handler whose name is the fixed string "pouch_dynamic_mach_event_handler". The base
 * constructor calls getEventName, so the same string also lands in the inherited eventName field.
 * On top of that, the handler keeps an eventNames list that starts empty.
 */
package com.sankuai.waimai.pouch.extension.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class WMPouchDynamicMachEventHandler
        extends WMPouchEventHandlerBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> eventNames;

    public WMPouchDynamicMachEventHandler() {
        // When PatchProxy reports that changeQuickRedirect takes this constructor, the call is
        // handed over and eventNames stays null.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = WMPouchDynamicMachEventHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14178150)) {
            PatchProxy.accessDispatch(args, this, redirect, 14178150);
            return;
        }
        this.eventNames = new ArrayList<String>();
    }

    @Override
    public String getEventName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = WMPouchDynamicMachEventHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4865248)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4865248);
        }
        return "pouch_dynamic_mach_event_handler";
    }
}
