// Stand-in for React Native's dev support manager base (com.facebook.react.devsupport.f); the remote-debugging executor is
// kept in the private field "executor" that the callers read by reflection.
package com.facebook.react.devsupport;

public class f implements com.facebook.react.devsupport.interfaces.c {
    private final boolean enabled;
    private WebsocketJavaScriptExecutor executor;

    public f(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isDeveloperSupportEnabled() {
        return enabled;
    }

    /** Sets the executor used while the JS runs in the remote debugger (null when it does not). */
    public void setRemoteExecutor(WebsocketJavaScriptExecutor executor) {
        this.executor = executor;
    }
}
