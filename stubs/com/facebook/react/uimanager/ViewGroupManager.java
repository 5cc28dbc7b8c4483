// Stand-in for React Native (com.facebook.react.uimanager): a view manager whose views hold the views of the
// element's children; createView and addView are what the host calls.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, LayoutShadowNode> {

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes the view of one element. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Puts a child element's view at index among the element's children. */
    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }
}
