// Stand-in for React Native (com.facebook.react.devsupport): runs JS in the remote debugger over a websocket client,
// kept in the private field the callers read by reflection.
package com.facebook.react.devsupport;

public class WebsocketJavaScriptExecutor {
    private JSDebuggerWebSocketClient mWebSocketClient;

    /** Takes the client once the debugger connection is made. */
    public void connect(JSDebuggerWebSocketClient client) {
        // Only stores the client; React Native's connect takes a URL and opens the socket.
        this.mWebSocketClient = client;
    }

    public void close() {
        JSDebuggerWebSocketClient client = mWebSocketClient;
        mWebSocketClient = null;
        if (client != null) {
            client.closeQuietly();
        }
    }
}
