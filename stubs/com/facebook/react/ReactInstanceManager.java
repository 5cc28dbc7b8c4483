// Stand-in for React Native (com.facebook.react): the manager of one React instance (its current context and dev support); the RN host is not rebuilt.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.c;

public class ReactInstanceManager {
    private volatile ReactContext currentReactContext;
    private final c devSupportManager;

    public ReactInstanceManager(c devSupportManager) {
        this.devSupportManager = devSupportManager;
    }

    /** The React context now running, or null before one was set up. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void setCurrentReactContext(ReactContext context) {
        this.currentReactContext = context;
    }

    public c getDevSupportManager() {
        return devSupportManager;
    }
}
