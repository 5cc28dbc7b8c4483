// Stand-in for React Native (com.facebook.react.uimanager): makes the native views of one JavaScript component, known by its name.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();
}
