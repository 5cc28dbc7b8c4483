// Stand-in for React Native's RedBoxHandler (com.facebook.react.devsupport.v): hears the red box's errors.
package com.facebook.react.devsupport;

public interface v {
    void a(String title, com.facebook.react.devsupport.interfaces.f[] stack);
}
