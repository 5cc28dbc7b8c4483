/*
 * Binds the "irmo-effect" tag to EffectComponent for Mach's ITagProcessor contract. getTagName
 * returns the tag string and createComponent returns a new EffectComponent on every call. Both
 * first check PatchProxy, and when a redirect supports the call they return its dispatched result,
 * cast to the declared type, instead.
 */
package com.sankuai.waimai.irmo.render;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.mach.effect.EffectComponent;
import com.sankuai.waimai.mach.ITagProcessor;

public class IrmoEffectTagProcessor implements ITagProcessor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public String getTagName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = IrmoEffectTagProcessor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11565810)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 11565810);
        }
        return "irmo-effect";
    }

    @Override
    @NonNull
    public EffectComponent createComponent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = IrmoEffectTagProcessor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7915299)) {
            return (EffectComponent) PatchProxy.accessDispatch(args, this, redirect, 7915299);
        }
        // A fresh instance per call, so components made by this processor share no state through
        // it.
        return new EffectComponent();
    }
}
