// Stand-in for React Native (com.facebook.react.bridge): the bridge of one React instance.
package com.facebook.react.bridge;

public interface CatalystInstance {
}
