/*
 * Registers the "embed" tag with the Mach tag-processor interface, so that each element carrying
 * that tag is built as an EmbedComponent.
 */
package com.sankuai.waimai.platform.mach.extension.nestedv2;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.component.base.BaseComponent;

public class EmbedProcessorV2 implements ITagProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public BaseComponent<?> createComponent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each call returns a new component, so rendered embed elements never share one instance.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7437894) ? (BaseComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7437894) : new EmbedComponent();
    }

    @Override // com.sankuai.waimai.mach.ITagProcessor
    @NonNull
    public String getTagName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This literal has to match the tag name used in the template markup, or the processor is
        // not chosen for those elements.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12214314) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12214314) : "embed";
    }
}
