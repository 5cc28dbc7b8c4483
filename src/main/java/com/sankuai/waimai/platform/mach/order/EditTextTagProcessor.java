/*
 * Registers a Mach tag processor. Both methods first ask PatchProxy whether the method is
 * redirected.
 */
package com.sankuai.waimai.platform.mach.order;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.component.base.BaseComponent;

/**
 * Maps the "wm-order-edit-text" tag to an InputComponent, creating a fresh component on every call.
 */
public class EditTextTagProcessor implements ITagProcessor {
    /**
     * The static field is read into a local once per call, so the check and the dispatch use the
     * same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public BaseComponent createComponent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this method's constant, the result of accessDispatch
        // is returned and the body below never runs.
        if (PatchProxy.isSupport(params, this, redirect, 5411703)) {
            return (BaseComponent) PatchProxy.accessDispatch(params, this, redirect, 5411703);
        }
        // A new component per call, so no input state is shared between tags.
        return new InputComponent();
    }

    @Override
    @NonNull
    public String getTagName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9917421)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 9917421);
        }
        return "wm-order-edit-text";
    }
}
