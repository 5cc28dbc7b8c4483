/*
 * Binds an EffectRenderer to a Mach widget view and runs it through the component lifecycle.
 * onInit builds the renderer from the context, applies the component's attributes and registers
 * the component with the shared VapManager. createView supplies the view, onBindView attaches it
 * and starts rendering, and onRecycle releases the renderer. The renderer field is the state these
 * callbacks share, so rendering only starts if onInit ran before onBindView.
 */
package com.sankuai.waimai.irmo.mach.effect;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.mach.MachReporter;
import com.sankuai.waimai.irmo.mach.vap.VapManager;
import com.sankuai.waimai.mach.component.base.MachComponent;
import com.sankuai.waimai.mach.widget.MachWidgetView;

public class EffectComponent extends MachComponent<MachWidgetView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onInit runs, which is why bind and recycle check it before use.
     */
    public EffectRenderer effectRenderer;

    @Override // com.sankuai.waimai.mach.component.base.MachComponent
    public void onBindView(MachWidgetView fVar) {
        Object[] objArr = {fVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, the patched code runs instead and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13999085)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13999085);
            return;
        }
        super.onBindView(fVar);
        EffectRenderer effectRenderer = this.effectRenderer;
        if (effectRenderer != null) {
            // The view is attached before start so the renderer has a target to draw into when it
            // begins.
            effectRenderer.attachView(fVar);
            this.effectRenderer.start();
        }
        // Reported on every bind, including when no renderer exists.
        MachReporter.report("EffectRenderStart", 1);
    }

    @Override // com.sankuai.waimai.mach.component.base.MachComponent
    public void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5050123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5050123);
            return;
        }
        this.effectRenderer = new EffectRenderer(getContext());
        // Attributes are applied right after construction, before any view is attached or
        // rendering starts.
        this.effectRenderer.applyAttributes(getAttributes());
        VapManager.getInstance().register(this);
    }

    @Override // com.sankuai.waimai.mach.component.base.MachComponent
    public void onRecycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9183073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9183073);
            return;
        }
        super.onRecycle();
        EffectRenderer effectRenderer = this.effectRenderer;
        if (effectRenderer != null) {
            // Frees the renderer's resources when the component is recycled.
            effectRenderer.release();
        }
    }

    @Override // com.sankuai.waimai.mach.component.base.MachComponent
    public MachWidgetView createView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13188680)) {
            return (MachWidgetView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13188680);
        }
        // A plain widget view; the renderer only draws into it after onBindView attaches it.
        return new MachWidgetView(context);
    }
}
