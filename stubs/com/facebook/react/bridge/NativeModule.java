// Stand-in for React Native (com.facebook.react.bridge): a native module JavaScript can call, known by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
