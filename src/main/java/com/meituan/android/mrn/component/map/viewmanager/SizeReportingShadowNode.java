/*
 * Makes a layout shadow node pass its computed size on after every layout. onBeforeLayout runs the
 * parent's step and then marks the node updated. onCollectExtraUpdates then puts the laid-out
 * width and height into a map and passes it, with the node's React tag, to the queue's V method.
 */
package com.meituan.android.mrn.component.map.viewmanager;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.NativeViewHierarchyOptimizer;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class SizeReportingShadowNode extends LayoutShadowNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onBeforeLayout(NativeViewHierarchyOptimizer nativeViewHierarchyOptimizer) {
        Object[] params = {nativeViewHierarchyOptimizer};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When changeQuickRedirect holds a redirect that PatchProxy supports for this call,
        // accessDispatch runs in its place and the steps below are skipped.
        if (PatchProxy.isSupport(params, this, redirect, 218651)) {
            PatchProxy.accessDispatch(params, this, redirect, 218651);
            return;
        }
        super.onBeforeLayout(nativeViewHierarchyOptimizer);
        // Marking the node updated after the parent's step makes it count as changed on every
        // layout pass, not only after a prop change.
        markUpdated();
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        Object[] params = {uiViewOperationQueue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10541583)) {
            PatchProxy.accessDispatch(params, this, redirect, 10541583);
            return;
        }
        super.onCollectExtraUpdates(uiViewOperationQueue);
        HashMap hashMap = new HashMap();
        // The values are the floats from layout, so a node laid out at 300 by 200 gives
        // {width=300.0, height=200.0}.
        hashMap.put("width", Float.valueOf(getLayoutWidth()));
        hashMap.put("height", Float.valueOf(getLayoutHeight()));
        uiViewOperationQueue.V(getReactTag(), hashMap);
    }
}
