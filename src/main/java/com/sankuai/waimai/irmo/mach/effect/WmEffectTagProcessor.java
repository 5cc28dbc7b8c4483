/*
 * Maps the "wm-effect" tag to EffectComponent, so every occurrence of that tag in a Mach template
 * gets its own effect component.
 */
package com.sankuai.waimai.irmo.mach.effect;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ITagProcessor;

public class WmEffectTagProcessor implements ITagProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public String getTagName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the patched result if a patch is registered; otherwise returns the fixed tag
        // name.
        return (String) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11579443) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11579443) : "wm-effect");
    }

    @NonNull
    @Override
    public EffectComponent createComponent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A new instance is built on each call, so each component owns its own renderer.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13551188) ? (EffectComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13551188) : new EffectComponent();
    }
}
