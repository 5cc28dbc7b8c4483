// Stand-in for React Native's StackFrame (com.facebook.react.devsupport.interfaces.f): one JS stack frame
// (a = method, b = line, d = column, e = file).
package com.facebook.react.devsupport.interfaces;

public interface f {
    String a();

    int b();

    int d();

    String e();
}
