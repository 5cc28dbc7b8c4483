// Stand-in for React Native's debug overlay controller (com.facebook.react.devsupport.b): h shows or hides the FPS overlay.
package com.facebook.react.devsupport;

import com.facebook.react.bridge.ReactContext;

public class b {
    public b(ReactContext reactContext) {
    }

    /** Shows (true) or hides the FPS overlay; this base draws none. */
    public void h(boolean enabled) {
    }
}
