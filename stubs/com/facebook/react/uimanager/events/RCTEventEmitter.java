// Stand-in for React Native (com.facebook.react.uimanager.events): the JavaScript module that hands a native view's
// event to the element with that view's tag.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
