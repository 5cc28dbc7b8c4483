// Stand-in for React Native (com.facebook.react.bridge): the bridge of one React instance.
package com.facebook.react.bridge;

public interface CatalystInstance {
    /** The native module of this instance with that name, or null. */
    NativeModule getNativeModule(String moduleName);
}
