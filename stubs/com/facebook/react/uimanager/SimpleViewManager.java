// Stand-in for React Native (com.facebook.react.uimanager): a view manager whose views hold no child elements;
// createView is what the host calls.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, LayoutShadowNode> {

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes the view of one element. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
