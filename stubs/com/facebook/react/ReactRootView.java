// Stand-in for React Native (com.facebook.react): the view a React instance renders into (nothing renders here).
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
    }

    /** Binds the root view to the instance that would render it. */
    public void setReactInstanceManager(ReactInstanceManager manager) {
        this.reactInstanceManager = manager;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
