// Stand-in for the Mach template engine (com.sankuai.waimai.mach): told how a page's render went; every method does
// nothing unless overridden.
package com.sankuai.waimai.mach;

public class RenderListener {
    public void onRenderSuccess() {
    }

    public void onRenderFailed(int errorCode, Throwable e) {
    }

    public void onJsError(Throwable e) {
    }

    public void onExpressionError(String key, String message) {
    }
}
