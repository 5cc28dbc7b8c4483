// Stand-in for React Native (com.facebook.react.uimanager.LayoutShadowNode): the layout-side twin of a native view.
// The RN host (not rebuilt here) gives the node its tag and computed size and calls the two hooks around each layout.
package com.facebook.react.uimanager;

public class LayoutShadowNode {
    public int reactTag;
    public float layoutWidth;
    public float layoutHeight;
    /** Set by markUpdated: the node takes part in the next update pass. */
    public boolean updated;

    public void onBeforeLayout(NativeViewHierarchyOptimizer nativeViewHierarchyOptimizer) {
    }

    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
    }

    public void markUpdated() {
        updated = true;
    }

    public int getReactTag() {
        return reactTag;
    }

    public float getLayoutWidth() {
        return layoutWidth;
    }

    public float getLayoutHeight() {
        return layoutHeight;
    }
}
