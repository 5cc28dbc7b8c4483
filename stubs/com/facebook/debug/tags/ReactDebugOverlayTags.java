// Stand-in for React Native's debug overlay tags (com.facebook.debug.tags).
package com.facebook.debug.tags;

public class ReactDebugOverlayTags {
    public static final String RN_CORE = "RN Core";
}
