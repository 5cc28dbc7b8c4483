// Stand-in for React Native (com.facebook.react.uimanager.NativeViewHierarchyOptimizer): the RN host's pass that
// flattens layout-only views; shadow nodes only receive it.
package com.facebook.react.uimanager;

public class NativeViewHierarchyOptimizer {
}
