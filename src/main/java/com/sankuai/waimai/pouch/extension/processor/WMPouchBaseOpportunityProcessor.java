/*
 * Concrete opportunity processor that fixes T to Object and accepts every listener callback
 * without acting on it, so subclasses override only the callbacks they need.
 */
package com.sankuai.waimai.pouch.extension.processor;

import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class WMPouchBaseOpportunityProcessor
        extends WMPouchOpportunityProcessorBase<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Default no-op implementations.
    @Override
    public void onEvent(String eventName, Map<String, Object> params) {
    }

    @Override
    public void onRectChanged(Rect rect) {
    }

    @Override
    public void onPageAppear() {
    }

    @Override
    public void onPageDisappear() {
    }
}
