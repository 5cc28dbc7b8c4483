/*
 * Abstract base for opportunity processors that leaves the listener callbacks to subclasses. Its
 * constructor gives each instance its own eventNameMap holding ten page, scroll, render, JS-event
 * and container-release names. Each name is mapped to itself.
 */
package com.sankuai.waimai.pouch.extension.processor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class WMPouchOpportunityProcessorBase<T>
        implements WMPouchOpportunityProcessorProtocol {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, String> eventNameMap;

    public WMPouchOpportunityProcessorBase() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the redirect takes the constructor, the body is skipped and eventNameMap stays null.
        if (PatchProxy.isSupport(args, this, redirect, 11699123)) {
            PatchProxy.accessDispatch(args, this, redirect, 11699123);
            return;
        }
        // Keys equal their values, so a lookup either returns the name unchanged or returns null
        // for an unlisted name. For example, get("pageAppear") gives "pageAppear" and get("tap")
        // gives null.
        this.eventNameMap = new HashMap<String, String>();
        this.eventNameMap.put("scrollViewScroll", "scrollViewScroll");
        this.eventNameMap.put("pageAppear", "pageAppear");
        this.eventNameMap.put("pageDisappear", "pageDisappear");
        this.eventNameMap.put("pageDestroy", "pageDestroy");
        this.eventNameMap.put("onRenderSuccessed", "onRenderSuccessed");
        this.eventNameMap.put("onReRenderSuccessed", "onReRenderSuccessed");
        this.eventNameMap.put("onRenderFailed", "onRenderFailed");
        this.eventNameMap.put("onReRenderFailed", "onReRenderFailed");
        this.eventNameMap.put("onReceiveJSEvent", "onReceiveJSEvent");
        this.eventNameMap.put("onContainerRelease", "onContainerRelease");
    }
}
