/*
 * Maps the "pouch-ad-tab" template tag to the tab component. getTagName returns that tag string,
 * and createComponent builds a new TabComponent on each call, so no component state is shared
 * between calls.
 */
package com.sankuai.waimai.pouch.mach.tab;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.component.base.BaseComponent;

public class PouchTabTagProcessor implements ITagProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public String getTagName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both methods here ask PatchProxy first. When it reports support, accessDispatch supplies
        // the result and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, 11217118)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 11217118);
        }
        return "pouch-ad-tab";
    }

    @Override
    @NonNull
    public BaseComponent createComponent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4377073)) {
            return (BaseComponent) PatchProxy.accessDispatch(objArr, this, redirect, 4377073);
        }
        // A new instance each time, so each component parses and holds its own TabConfig.
        return new TabComponent();
    }
}
