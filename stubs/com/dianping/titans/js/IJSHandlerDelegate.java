// Stand-in for the Titans web-container SDK (com.dianping.titans.js): where a bridge call's answer goes back to the page.
package com.dianping.titans.js;

public interface IJSHandlerDelegate<T> {
    void successCallback(T result);

    void failCallback(T result);
}
