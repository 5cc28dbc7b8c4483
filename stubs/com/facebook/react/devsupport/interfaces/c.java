// Stand-in for React Native's DevSupportManager (com.facebook.react.devsupport.interfaces.c): the dev tools of a React instance.
package com.facebook.react.devsupport.interfaces;

public interface c {
    /** Whether developer support (dev menu, red boxes) is on. */
    boolean isDeveloperSupportEnabled();
}
